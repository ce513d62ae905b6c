/*
 * Adapts unknown-field storage for zzfe messages, whose zzb_2 field holds a zzhw set. Each add
 * method stores a value under a protobuf wire-format tag: the field number shifted left three
 * bits, ORed with the wire type. The size, write and finish methods delegate to the zzhw object,
 * and isSupported returns false for every reader.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.internal.measurement.zzfe;
import com.google.android.gms.internal.measurement.zzhw;

import java.io.IOException;

public final class UnknownFieldSetSchema extends BaseFieldSchema {

  /**
   * Wire type 5 is fixed32: field 3 gives tag 3 << 3 | 5 = 29.
   */
  @Override
  public final void addFixed32Field(Object message, int number, int value) {
    ((zzhw) message).a(number << 3 | 5, Integer.valueOf(value));
  }

  /**
   * Wire type 1 is fixed64.
   */
  @Override
  public final void addFixed64Field(Object message, int number, long value) {
    ((zzhw) message).a(number << 3 | 1, Long.valueOf(value));
  }

  /**
   * Wire type 3 is start-group; the group's own field set is stored as the value.
   */
  @Override
  public final void addGroupField(Object message, int number, Object value) {
    ((zzhw) message).a(number << 3 | 3, (zzhw) value);
  }

  /**
   * Wire type 2 is length-delimited.
   */
  @Override
  public final void addLengthDelimitedField(Object message, int number, zzdw value) {
    ((zzhw) message).a(number << 3 | 2, value);
  }

  /**
   * Wire type 0 is varint: field 1 gives tag 8.
   */
  @Override
  public final void addVarintField(Object message, int number, long value) {
    ((zzhw) message).a(number << 3 | 0, Long.valueOf(value));
  }

  /**
   * If the message still holds the very object zzhw.d() returns, a new zzhw.e() is stored first,
   * so additions go to that new set.
   */
  @Override
  public final Object getMutableUnknownFields(Object message) {
    zzhw fields = ((zzfe) message).zzb_2;
    if (fields == zzhw.d()) {
      fields = zzhw.e();
      setUnknownFields(message, fields);
    }
    return fields;
  }

  @Override
  public final int getSerializedSize(Object message) {
    return ((zzhw) message).b();
  }

  @Override
  public final int getSerializedSizeAsMessageSet(Object message) {
    return ((zzhw) message).c();
  }

  @Override
  public final Object getUnknownFields(Object message) {
    return ((zzfe) message).zzb_2;
  }

  @Override
  public final void makeImmutable(Object message) {
    ((zzfe) message).zzb_2.a();
  }

  /**
   * When the second set equals zzhw.d(), the first is returned as is; otherwise zzhw.a combines
   * the two.
   */
  @Override
  public final Object mergeUnknownFields(Object first, Object second) {
    zzhw firstFields = (zzhw) first;
    zzhw secondFields = (zzhw) second;
    return secondFields.equals(zzhw.d()) ? firstFields : zzhw.a(firstFields, secondFields);
  }

  @Override
  public final Object newUnknownFields() {
    return zzhw.e();
  }

  /**
   * Makes the same a() call as makeImmutable and returns the same object.
   */
  @Override
  public final Object finishUnknownFields(Object message) {
    zzhw fields = (zzhw) message;
    fields.a();
    return fields;
  }

  /**
   * Stores the reference itself; copyUnknownFields below does exactly the same.
   */
  @Override
  public final void assignUnknownFields(Object message, Object fields) {
    setUnknownFields(message, (zzhw) fields);
  }

  @Override
  public final void copyUnknownFields(Object message, Object fields) {
    setUnknownFields(message, (zzhw) fields);
  }

  @Override
  public final void writeAsMessageSetTo(Object message, FieldWriter writer) throws IOException {
    ((zzhw) message).b(writer);
  }

  @Override
  public final void writeTo(Object message, FieldWriter writer) throws IOException {
    ((zzhw) message).a(writer);
  }

  @Override
  public final boolean isSupported(FieldReader reader) {
    return false;
  }

  public static void setUnknownFields(Object message, zzhw value) {
    ((zzfe) message).zzb_2 = value;
  }
}
