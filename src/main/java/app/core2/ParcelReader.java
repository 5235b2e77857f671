/*
 * Decodes a Base64 string into an Android Parcel once, in the constructor, and then serves typed
 * reads that all advance one shared data position. Composite readers such as position, delay,
 * flags and size are built from the primitive reads, so values must be read in the order they were
 * written. readMetadata walks tag-value entries into a builder and returns early as soon as the
 * bytes left are fewer than a tag's value needs.
 */
package app.core2;

import android.os.Parcel;
import android.util.Base64;

import a3.d0_2;
import f3.b0_2;
import l3.a_2;
import l3.k_2;
import l3.o_2;
import r60.y_2;
import s60.r_2;
import y1.h_2;
import z1.e3_2;
import z1.u1_2;

/* Reads values from a Base64-encoded parcel. */
public final class ParcelReader {

    public final Parcel parcel;

    public ParcelReader(String bytes) {
        parcel = Parcel.obtain();
        byte[] raw = Base64.decode(bytes, 0);
        parcel.unmarshall(raw, 0, raw.length);
        // Rewinds to the start; unmarshall leaves the position after the copied bytes, so without
        // this the first read would find no data.
        parcel.setDataPosition(0);
    }

    public final int available() {
        return parcel.dataAvail();
    }

    public final float readScaledFloat() {
        return a_2.c(parcel.readFloat());
    }

    public final byte readByte() {
        return parcel.readByte();
    }

    public final long readTimestamp() {
        return u1_2.i(readRawLong());
    }

    public final float readFloat() {
        return parcel.readFloat();
    }

    /**
     * Byte 1 maps to f3.w_2.b.a(); 0 and every other byte, e.g. 5 or -1, fall back to
     * f3.w_2.b.b().
     */
    public final int readSpeedMode() {
        byte raw = readByte();
        if (raw == 0) {
            return f3.w_2.b.b();
        } else if (raw == 1) {
            return f3.w_2.b.a();
        } else {
            return f3.w_2.b.b();
        }
    }

    /**
     * Maps 0 to b(), 1 to a(), 2 to d() and 3 to c() on f3.x_2.b; any other byte, such as 4, falls
     * back to b() as 0 does.
     */
    public final int readQualityMode() {
        byte raw = readByte();
        if (raw == 0) {
            return f3.x_2.b.b();
        } else if (raw == 1) {
            return f3.x_2.b.a();
        } else if (raw == 3) {
            return f3.x_2.b.c();
        } else if (raw == 2) {
            return f3.x_2.b.d();
        } else {
            return f3.x_2.b.b();
        }
    }

    public final b0_2 readFormat() {
        return new b0_2(parcel.readInt());
    }

    public final int readInt() {
        return parcel.readInt();
    }

    /**
     * Reads an 8-byte timestamp and then three 4-byte floats, 20 bytes in all, which matches the
     * check for tag 12; the third float is read inside the constructor call after t, x and y.
     */
    public final e3_2 readPosition() {
        long t = readTimestamp();
        float x = readFloat();
        float y = readFloat();
        return new e3_2(t, h_2.a(x, y), readFloat(), null);
    }

    /* Each entry is a one-byte tag followed by its value; reading stops when too few bytes remain. */
    public final d0_2 readMetadata() {
        MetadataBuilder builder = new MetadataBuilder(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16383, null);
        // Needs at least 2 bytes, a tag plus one value byte, so a single trailing byte ends the
        // loop unread. Example: 3 bytes left and tag 3 leaves available() at 2, below 4, so the
        // builder is returned as filled so far.
        while (parcel.dataAvail() > 1) {
            byte tag = readByte();
            switch (tag) {
                case 1:
                    if (available() < 8) return builder.build();
                    builder.setTimestamp(readTimestamp());
                    break;
                case 2:
                    if (available() < 5) return builder.build();
                    builder.setDelay(readDelay());
                    break;
                case 3:
                    if (available() < 4) return builder.build();
                    builder.setFormat(readFormat());
                    break;
                case 4:
                    if (available() < 1) return builder.build();
                    builder.setSpeedMode(f3.w_2.c(readSpeedMode()));
                    break;
                case 5:
                    if (available() < 1) return builder.build();
                    builder.setQualityMode(f3.x_2.e(readQualityMode()));
                    break;
                case 6:
                    builder.setText(readString());
                    break;
                case 7:
                    if (available() < 5) return builder.build();
                    builder.setExtraDelay(readDelay());
                    break;
                case 8:
                    if (available() < 4) return builder.build();
                    builder.setScale(a_2.b(readScaledFloat()));
                    break;
                case 9:
                    if (available() < 8) return builder.build();
                    builder.setSize(readSize());
                    break;
                case 10:
                    if (available() < 8) return builder.build();
                    builder.setExtraTimestamp(readTimestamp());
                    break;
                case 11:
                    if (available() < 4) return builder.build();
                    builder.setFlags(readFlags());
                    break;
                case 12:
                    if (available() < 20) return builder.build();
                    builder.setPosition(readPosition());
                    break;
                // An unknown tag consumes only its tag byte, so the next byte is read as a new
                // tag.
                default:
                    break;
            }
        }
        return builder.build();
    }

    public final String readString() {
        return parcel.readString();
    }

    /**
     * Tests the bits from e() on k_2.b.b() and k_2.b.d(). Both set gives k_2.b.a() over a list of
     * the two, one set gives that one, and none gives k_2.b.c().
     */
    public final k_2 readFlags() {
        int bits = readInt();
        boolean std = (bits & k_2.b.b().e()) != 0;
        boolean hi = (bits & k_2.b.d().e()) != 0;
        if (std && hi) {
            return k_2.b.a(r_2.q(new k_2[]{k_2.b.b(), k_2.b.d()}));
        } else if (std) {
            return k_2.b.b();
        } else if (hi) {
            return k_2.b.d();
        } else {
            return k_2.b.c();
        }
    }

    public final o_2 readSize() {
        return new o_2(readFloat(), readFloat());
    }

    /**
     * Type 1 selects b(), type 2 selects a() and anything else c() of o3.x_2.b. When o3.x_2.g
     * holds for that unit and c(), it returns o3.v_2.b.a() without reading the float, so the entry
     * consumes 1 byte instead of 5.
     */
    public final long readDelay() {
        byte type = readByte();
        long unit = type == 1 ? o3.x_2.b.b()
                : type == 2 ? o3.x_2.b.a() : o3.x_2.b.c();
        if (o3.x_2.g(unit, o3.x_2.b.c())) return o3.v_2.b.a();
        return o3.w_2.a(readFloat(), unit);
    }

    public final long readRawLong() {
        return y_2.b(parcel.readLong());
    }
}
