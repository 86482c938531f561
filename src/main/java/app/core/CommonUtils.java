/*
 * Groups unrelated static helpers: clamping, cursor column lookup, parent-activity resolution from
 * the manifest, type and mode mapping, a sync frame header parser and matching writer, a date
 * conversion, preference key parsing, a FIPS compatibility check and 16-byte block doubling. The
 * static block builds shared constants. As an abstract base, the class also queues a failure code
 * or a Typeface on the main looper inside a dispatch.ResultDelivery. The only mutable statics it
 * touches are isForegroundSTWTest and the picker's image engine.
 */
package app.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.ads.as0;
import com.google.android.gms.internal.ads.ParsableByteArray;
import com.google.android.gms.internal.ads.TinkFipsUtil;
import com.google.android.gms.internal.ads.sb0;

import java.util.Date;
import java.util.logging.Level;

import media.SyncFrameInfo;
import ui.ButtonStyler;

public abstract class CommonUtils {
    /**
     * parseFrameInfo indexes this array by its 4-bit rate field. At 44100 Hz only index 13 is
     * used; at 48000 Hz indices 0 to 13 are used.
     */
    public static final int[] SAMPLE_COUNTS;
    public static final schema.SchemaStep STEP_1_2;
    public static final schema.SchemaStep STEP_3_4;
    public static final schema.SchemaStep STEP_4_5;
    public static final schema.SchemaStep STEP_6_7;
    public static final schema.SchemaStep STEP_7_8;
    public static final schema.SchemaStep STEP_8_9;
    public static final schema.SchemaStep STEP_11_12;
    public static Boolean isForegroundSTWTest;
    public static final Feature APP_SET_ID_FEATURE;
    /**
     * A one-element array holding the same Feature instance as APP_SET_ID_FEATURE.
     */
    public static final Feature[] APP_SET_ID_FEATURES;
    /**
     * Each array is four bytes ending in a zero byte. CODE_001 and CODE_001_ALT have equal
     * contents but are separate arrays.
     */
    public static final byte[] CODE_010;
    public static final byte[] CODE_001_ALT;
    public static final byte[] CODE_001;
    public static final byte[] CODE_002;
    public static final byte[] CODE_005;
    public static final byte[] CODE_015;
    public static final byte[] CODE_009;
    public static final as0 ADS_SELECTOR_14;
    public static final as0 ADS_SELECTOR_26;
    public static final sb0 ADS_CALLBACK_9;
    public static final sb0 ADS_CALLBACK_22;
    public static final com.google.android.gms.internal.measurement.p0_2 PRIMARY_SLOT;
    public static final com.google.android.gms.internal.measurement.p0_2 SECONDARY_SLOT;
    public static final com.google.android.gms.internal.measurement.p0_2 TERTIARY_SLOT;

    static {
        STEP_1_2 = new schema.SchemaStep(1, 2, 0);
        STEP_3_4 = new schema.SchemaStep(3, 4, 1);
        STEP_4_5 = new schema.SchemaStep(4, 5, 2);
        STEP_6_7 = new schema.SchemaStep(6, 7, 3);
        STEP_7_8 = new schema.SchemaStep(7, 8, 4);
        STEP_8_9 = new schema.SchemaStep(8, 9, 5);
        STEP_11_12 = new schema.SchemaStep(11, 12, 6);
        PRIMARY_SLOT = new com.google.android.gms.internal.measurement.p0_2();
        SECONDARY_SLOT = new com.google.android.gms.internal.measurement.p0_2();
        TERTIARY_SLOT = new com.google.android.gms.internal.measurement.p0_2();
        ADS_SELECTOR_14 = new as0(14);
        ADS_SELECTOR_26 = new as0(26);
        ADS_CALLBACK_9 = new sb0(9);
        ADS_CALLBACK_22 = new sb0(22);
        APP_SET_ID_FEATURE = new Feature("app_set_id");
        APP_SET_ID_FEATURES = new Feature[]{APP_SET_ID_FEATURE};
        CODE_015 = new byte[]{48, 49, 53, 0};
        CODE_010 = new byte[]{48, 49, 48, 0};
        CODE_009 = new byte[]{48, 48, 57, 0};
        CODE_005 = new byte[]{48, 48, 53, 0};
        CODE_001 = new byte[]{48, 48, 49, 0};
        CODE_001_ALT = new byte[]{48, 48, 49, 0};
        CODE_002 = new byte[]{48, 48, 50, 0};
        SAMPLE_COUNTS = new int[]{2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    }

    /** Installs the gallery's thumbnail loader; set before the gallery opens. */
    public static void installImageEngine(Context context, helpers.ImageEngine engine) {
        // Stores the engine in a static field, replacing any engine installed earlier; the context
        // argument is not read.
        settings.PickerSettings.imageEngine = engine;
    }

    public static int clamp(int value, int min, int max) {
        // min is tested first, so if min > max, values below min give min and all others give max;
        // e.g. min 5, max 3, value 4 gives 5, value 5 gives 3.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static float clamp(float value, float min, float max) {
        // NaN fails both comparisons and is returned unchanged.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static int columnIndex(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) return index;
        String quote = "`";
        // Falls back to the name wrapped in backticks, e.g. id, then `id`; getColumnIndexOrThrow
        // throws IllegalArgumentException if neither form exists.
        return cursor.getColumnIndexOrThrow(quote + name + quote);
    }

    public static Intent getParentActivityIntent(Activity activity) {
        // The platform's own parent intent is used first; the manifest lookup below runs only when
        // it returns null.
        Intent intent = activity.getParentActivityIntent();
        if (intent != null) {
            return intent;
        }
        String parentName;
        try {
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the activity itself becomes IllegalArgumentException, while a
            // missing parent entry below is only logged and gives null.
            throw new IllegalArgumentException(e);
        }
        if (parentName == null) {
            return null;
        }
        ComponentName target = new ComponentName(activity, parentName);
        try {
            String grandParentName = getParentActivityName(activity, target);
            if (grandParentName == null) {
                // A parent with no parent of its own is treated as a root and gets a main launcher
                // intent; otherwise the intent only names the component.
                return Intent.makeMainActivity(target);
            }
            Intent result = new Intent();
            result.setComponent(target);
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

    public static Intent getParentActivityIntent(Context context, ComponentName name)
            throws PackageManager.NameNotFoundException {
        // Unlike the Activity overload, this one lets NameNotFoundException reach the caller and
        // takes the package from the given component rather than from the context.
        String parentName = getParentActivityName(context, name);
        if (parentName == null) {
            return null;
        }
        String packageName = name.getPackageName();
        ComponentName target = new ComponentName(packageName, parentName);
        String grandParentName = getParentActivityName(context, target);
        if (grandParentName == null) {
            return Intent.makeMainActivity(target);
        }
        Intent result = new Intent();
        result.setComponent(target);
        return result;
    }

    public static String getParentActivityName(Context context, ComponentName name)
            throws PackageManager.NameNotFoundException {
        int flags;
        PackageManager packageManager = context.getPackageManager();
        int sdk = Build.VERSION.SDK_INT;
        // The flag set passed to getActivityInfo depends on the SDK level: 29 and up, 24 to 28,
        // and below 24.
        if (sdk >= 29) {
            flags = 269222528;
        } else {
            if (sdk >= 24) {
                flags = 787072;
            } else {
                flags = 640;
            }
        }
        ActivityInfo info = packageManager.getActivityInfo(name, flags);
        String parentActivityName = info.parentActivityName;
        // The manifest attribute is preferred; the meta-data key is only the fallback.
        if (parentActivityName != null) {
            return parentActivityName;
        }
        BaseBundle metaData = info.metaData;
        if (metaData == null) {
            return null;
        }
        String parent = metaData.getString("android.support.PARENT_ACTIVITY");
        if (parent == null) {
            return null;
        }
        // A name starting with '.' is relative and gets the context's package prepended, e.g.
        // package a.b with .Main gives a.b.Main. An empty meta-data value throws
        // StringIndexOutOfBoundsException here.
        if (parent.charAt(0) == '.') {
            String packageName = context.getPackageName();
            return packageName + parent;
        }
        return parent;
    }

    public static int indexOfType(int type) {
        // Maps each single-bit type 1, 2, 4 … 256 to its bit position 0 to 8, e.g. 16 gives 4. Any
        // other value, including a combination such as 3, throws.
        if (type == 1) return 0;
        if (type == 2) return 1;
        if (type == 4) return 2;
        if (type == 8) return 3;
        if (type == 16) return 4;
        if (type == 32) return 5;
        if (type == 64) return 6;
        if (type == 128) return 7;
        if (type != 256) {
            throw new IllegalArgumentException(ButtonStyler.concat("type needs to be >= FIRST and <= LAST, type=", type));
        }
        return 8;
    }

    public static int mapMode(int mode) {
        // Maps 0 to 1, 1 to 2, 1000 to 1001, and every other value to 0.
        if (mode != 0) {
            if (mode == 1) return 2;
            if (mode == 1000) return 1001;
            return 0;
        }
        return 1;
    }

    // Reads a sync frame header and returns its sample rate, total frame size and sample count.
    public static SyncFrameInfo parseFrameInfo(com.google.android.gms.internal.ads.ParsableBitArray bits) {
        // Fields are read in stream order, so each readBits call consumes its bits whether or not
        // the value is kept.
        int syncWord = bits.readBits(16);
        int frameSize = bits.readBits(16);
        int headerSize;
        // A 16-bit size of 65535 means a 24-bit size follows and the header grows from 4 to 7
        // bytes; e.g. size 1000 gives a total of 1004, or 1006 when the sync word is 44097.
        if (frameSize == 65535) {
            frameSize = bits.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // When this two-bit field reads 3, 2-bit groups are consumed for as long as the flag bit
        // after each group is 1.
        if (bits.readBits(2) == 3) {
            do {
                bits.readBits(2);
            } while (bits.readBit());
        }
        int sequenceCounter = bits.readBits(10);
        // The 3-bit field is read only when the flag bit is set; two more bits are skipped only if
        // that field is nonzero.
        if (bits.readBit() && bits.readBits(3) > 0) {
            bits.skipBits(2);
        }
        int sampleRate;
        if (!bits.readBit()) {
            sampleRate = 44100;
        } else {
            sampleRate = 48000;
        }
        int rateIndex = bits.readBits(4);
        int[] counts = SAMPLE_COUNTS;
        int sampleCount;
        // At 44100 Hz only rate index 13 is known (2048 samples); every other combination yields a
        // sample count of 0.
        if (sampleRate == 44100 && rateIndex == 13) {
            sampleCount = counts[13];
        } else if (sampleRate == 48000 && rateIndex < 14) {
            sampleCount = counts[rateIndex];
            // Some frames get one extra sample depending on counter mod 5; e.g. 48000 Hz, rate
            // index 8, counter 7 (7 mod 5 = 2) gives 800 + 1 = 801. Remainder 0 never adds one.
            switch (sequenceCounter % 5) {
                case 1:
                case 3:
                    if (rateIndex == 3 || rateIndex == 8) {
                        sampleCount++;
                    }
                    break;
                case 2:
                    if (rateIndex == 8 || rateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                case 4:
                    if (rateIndex == 3 || rateIndex == 8 || rateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                default:
                    break;
            }
        } else {
            sampleCount = 0;
        }
        return new SyncFrameInfo(sampleRate, totalSize, sampleCount);
    }

    public static Date fromSecondsSince1904(long seconds) {
        // Example: an input of 2082844800 maps to Date(0), and smaller inputs give earlier dates.
        long offset = -2082844800L;
        return new Date((seconds + offset) * 1000L);
    }

    public static Binding parsePrefKey(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // A limit of -1 keeps trailing empty parts, so "a/" gives two parts and fails the key
        // check instead of collapsing to the bare key "a".
        String[] parts = value.split("/", -1);
        int length = parts.length;
        String key;
        String fileName;
        // A bare key uses the <package>_preferences file, "file/key" names both parts, and more
        // than one slash returns null.
        if (length == 1) {
            String packageName = String.valueOf(context.getPackageName());
            key = parts[0];
            fileName = packageName.concat("_preferences");
        } else {
            if (length == 2) {
                fileName = parts[0];
                key = parts[1];
            } else {
                return null;
            }
        }
        // Either part being empty, e.g. "/key", returns null.
        if (!TextUtils.isEmpty(fileName)) {
            if (!TextUtils.isEmpty(key)) {
                return new Binding(fileName, key);
            }
        }
        return null;
    }

    // Bytes above -65 are not UTF-8 continuation bytes (10xxxxxx).
    public static boolean isNotContinuationByte(byte b) {
        // Signed comparison: 0xBF is -65 and returns false, 0xC2 is -62 and returns true, and
        // ASCII bytes are positive.
        return b > (byte) -65;
    }

    /**
     * Mode 1 is compatible only when TinkFipsUtil.useOnlyFips() is false; other modes need
     * Conscrypt to report a FIPS BoringSSL build whenever TinkFipsUtil.useOnlyFips() is true.
     */
    public static boolean isFipsCompatible(int mode) {
        // This branch covers every mode except 1.
        if (mode - 1 != 0) {
            if (TinkFipsUtil.useOnlyFips()) {
                Boolean available;
                try {
                    // Conscrypt is looked up by reflection; any failure, including a missing
                    // class, counts as no FIPS build.
                    available = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                            .invoke(null);
                } catch (Exception e) {
                    Level level = Level.INFO;
                    TinkFipsUtil.logger.logp(level, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build.");
                    available = Boolean.FALSE;
                }
                if (!available) {
                    return false;
                }
            }
            return true;
        }
        return !TinkFipsUtil.useOnlyFips();
    }

    // Shifts the 16-byte block left by one bit and folds the carried-out top bit back in with 0x87.
    public static byte[] doubleBlock(byte[] block) {
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            byte current = block[i];
            // The + binds tighter than &, so the byte is doubled with its low bit cleared; e.g.
            // 0x81 becomes 0x02.
            byte shifted = (byte) (current + current & 0xfe);
            result[i] = shifted;
            if (i < 15) {
                // Bytes 0 to 14 take the top bit of the next byte as their new low bit. The input
                // array is left unchanged.
                result[i] = (byte) (block[i + 1] >> 7 & 1 | shifted);
            }
        }
        byte last = result[15];
        // block[0] >> 7 is -1 when its top bit is set, so the mask gives 0x87 or 0; e.g. a first
        // byte of 0x80 XORs 0x87 into the last byte.
        result[15] = (byte) ((byte) (block[0] >> 7 & 0x87) ^ last);
        return result;
    }

    // Writes the 7-byte sync header ending in the 24-bit size.
    public static void writeSyncHeader(int size, ParsableByteArray buffer) {
        // Sets the buffer's limit to 7 bytes, growing its array if needed.
        buffer.reset(7);
        byte[] data = buffer.data;
        // parseFrameInfo reads these two bytes as sync word 44096, not 44097, so no extra 2 bytes
        // are added. The 0xFF pair that follows forces its 24-bit size path. Bits of size above 24
        // are dropped.
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte)(size >> 16 & 0xff);
        data[5] = (byte)(size >> 8 & 0xff);
        data[6] = (byte)(size & 0xff);
    }

    public void postFailure(int reason) {
        // Each call makes a new Handler and queues the result tagged 1 (failure) or 2 (typeface)
        // on the main looper, so it runs after the caller returns, even on the main thread.
        new Handler(Looper.getMainLooper()).post(new dispatch.ResultDelivery(this, 1, reason));
    }

    public void postTypeface(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new dispatch.ResultDelivery(this, 2, typeface));
    }

    public abstract void apply(float x, float y, checks.Callback callback);

    public abstract void onLoadFailed(int reason);

    public abstract void onTypefaceLoaded(Typeface typeface);

    public abstract void reset();

    public abstract void write(byte[] data, int offset, int length);
}
