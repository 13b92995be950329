/*
 * Stand-in for the barcode library's QR code reader (obfuscated name `g.a_2`): a(bitmap, hints) hands
 * on to zxing core's com.google.zxing.qrcode.QRCodeReader.decode and rethrows zxing's exceptions as
 * the stand-in ones (i = not found, d_2 = checksum, f_2 = format).
 */
package com.google.b.g;

import com.google.b.c_2;
import com.google.b.d_2;
import com.google.b.e_2;
import com.google.b.f_2;
import com.google.b.i;
import com.google.b.l;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class a_2 {
    private final QRCodeReader reader = new QRCodeReader();

    public a_2() {
    }

    public l a(c_2 bitmap, Map<e_2, ?> hints) throws i, d_2, f_2 {
        Map<DecodeHintType, Object> zxingHints = new EnumMap<>(DecodeHintType.class);
        if (hints != null) {
            for (Map.Entry<e_2, ?> hint : hints.entrySet()) {
                zxingHints.put(hint.getKey().zxing(), hint.getValue());
            }
        }
        try {
            return new l(reader.decode(bitmap.zxing(), zxingHints));
        } catch (NotFoundException e) {
            throw new i(e);
        } catch (ChecksumException e) {
            throw new d_2(e);
        } catch (FormatException e) {
            throw new f_2(e);
        }
    }
}
