/*
 * Creates an empty object and returns; nothing else happens.
 */
package kea.test;

class Test2 {

    public static void main(String[] args) {
        new Test2();
    }

    public Test2() {
    }
}
