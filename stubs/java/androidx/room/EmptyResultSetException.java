// Stand-in for androidx.room.EmptyResultSetException of androidx.room:room-rxjava2 (not on the
// class path): thrown by generated Rx queries whose result is empty.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
