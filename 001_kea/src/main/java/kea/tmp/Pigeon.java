/*
 * Empty class; both main and the constructor do nothing.
 */
package kea.tmp;

class Pigeon {


    public static void main(String[] args) {

    }


    public Pigeon() {

    }
}
