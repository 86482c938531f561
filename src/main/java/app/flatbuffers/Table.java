/*
 * Base for FlatBuffers-style readers: init finds a table's vtable in a ByteBuffer and
 * getFieldOffset reads a field's stored offset, or 0 for slots at or past the vtable length.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;

public abstract class Table {
  public int tablePos;
  public ByteBuffer byteBuffer;
  public int vtableStart, vtableLength;

  public Table() {
    // Make sure the shared default instance exists.
    if (Utf8.defaultInstance == null) {
      Utf8.defaultInstance = new Utf8();
    }
  }

  public final int getFieldOffset(int methodPosition) {
    return methodPosition < this.vtableLength ? byteBuffer.getShort(this.vtableStart + methodPosition) : 0;
  }

  public final void init(int tablePos, ByteBuffer byteBuffer) {
    this.byteBuffer = byteBuffer;
    if (byteBuffer != null) {
      this.tablePos = tablePos;
      // A table starts with a signed int giving its distance back to the vtable: tablePos 100
      // holding 12 puts the vtable at 88.
      this.vtableStart = tablePos - byteBuffer.getInt(tablePos);
      this.vtableLength = this.byteBuffer.getShort(this.vtableStart);
    } else {
      this.tablePos = 0;
      this.vtableStart = 0;
      this.vtableLength = 0;
    }
  }
}
