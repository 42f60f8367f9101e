package kea.tmp;

class HelpDialog {


    /**
     * Constructs a new <code>HelpDialog</code> object.
     */
    public HelpDialog() {

    }
}
