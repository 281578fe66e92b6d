/*
 * Gives subclasses offset arithmetic over a serialized table held in a ByteBuffer. init must run
 * first: it stores the buffer, the table position, and the vtable found by subtracting the int
 * stored at that position. fieldOffset, indirect, vector and vectorLength then follow stored
 * relative offsets from those shared fields.
 */
package app.buffer;

import java.nio.ByteBuffer;

public abstract class Table {

    public VtableCache vtableCache;
    public int offset;
    public int vtableLength;
    public ByteBuffer buffer;
    public int vtable;

    public Table() {
        vtableCache = VtableCache.obtain();
    }

    public int indirect(int offset) {
        return offset + this.buffer.getInt(offset);
    }

    public int fieldOffset(int depth) {
        // A depth at or past vtableLength is treated as an absent slot and gives 0.
        return depth < this.vtableLength ? (int) this.buffer.getShort(this.vtable + depth) : 0;
    }

    // Reads the vtable position and length for the table at the given offset
    public void init(int offset, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.offset = offset;
            this.vtable = offset - byteBuffer.getInt(offset);
            this.vtableLength = this.buffer.getShort(this.vtable);
        } else {
            this.offset = 0;
            this.vtable = 0;
            this.vtableLength = 0;
        }
    }

    public int vector(int index) {
        int target = this.offset + index;
        // Adding Integer.BYTES skips the length int that vectorLength reads at the same position.
        return target + this.buffer.getInt(target) + Integer.BYTES;
    }

    public int vectorLength(int index) {
        int target = index + this.offset;
        return this.buffer.getInt(target + this.buffer.getInt(target));
    }
}
