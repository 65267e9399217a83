// In-memory stand-in of ObjectBox (io.objectbox) for Arm machines, which get no ObjectBox native
// library: the transaction a cursor is made in. The store's lock does the isolating here.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
