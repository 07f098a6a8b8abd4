/*
 * Rebuilds a fixed 1268-byte array one position at a time. Each position is settled by trying a
 * short run of candidate byte values until a 32-bit SHA-1 prefix of the entire buffer equals a
 * stored constant. sha1_32 computes that prefix, and A() owns the single local buffer that every
 * step both writes and hashes. Each hash covers all 1268 bytes, and positions not yet reached
 * still hold zero, so a step only matches when every earlier step has already run in its written
 * order. A() takes no input and allocates a new array on every call, so all the hashing is redone
 * each time.
 */
package com.faceunity.name;

import java.security.MessageDigest;

/**
 * Has only static methods and no fields, so nothing carries over between calls except what each
 * call builds locally.
 */
public class authpack {


    // First four bytes of the SHA-1 digest as a big-endian int; 0 if hashing fails.
    public static int sha1_32(byte[] authpackIndex) {

        // Any exception from the lookup or the digest ends in the catch below, so callers receive
        // a plain 0 instead of an error and cannot tell a failed hash from a digest whose first
        // four bytes are zero.
        try {
            // The algorithm is looked up by the name "SHA1" through the installed security
            // providers, and a fresh MessageDigest is created per call, so separate calls never
            // share digest state.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // digest() hashes the whole array in one pass and returns the 20-byte SHA-1 result;
            // only its first four bytes are used below.
            byte[] encryptstring = md.digest(authpackIndex);
            // Masking with 0xFF stops a byte's sign bit from spreading into higher bits. For a
            // digest starting 0x01 0x80 0x00 0x00 the masked result is 0x01800000 = 25165824,
            // while unmasked byte 1 would become 0xFF800000 and turn the whole value into
            // -8388608. Byte 0 lands in the top position, so any digest starting at 0x80 or above
            // gives a negative int.
            int num = (encryptstring[0] & 0xFF) << 24 |
                    (encryptstring[1] & 0xFF) << 16 |
                    (encryptstring[2] & 0xFF) << 8 |
                    (encryptstring[3] & 0xFF) << 0;
            // Only 4 of the 20 digest bytes reach the caller, so two different buffers get the
            // same result whenever their digests agree in those bytes.
            return num;
        } catch (Exception e) {
            // Reporting failure as 0 means that, in A(), a failed hash only ends a search if the
            // target constant is itself 0.
            return 0;
        }
    }

    // Rebuilds the data byte by byte: each byte is the first value in its range
    // for which the hash of the whole buffer matches the stored constant.
    public static byte[] A() {
        // All 1268 bytes start at zero and every step hashes the full array, so each comparison
        // sees the bytes fixed so far followed by zeros. The length is part of what is hashed, so
        // a different size would change every result.
        byte[] data = new byte[1268];
        // First step: tries -119 through -104 (16 values) for data[0]. break keeps the first value
        // whose prefix matches; with no match, data[0] keeps -104, the last value written.
        for (int i = -119; i < -103; i++) {
            // The cast narrows i to a byte; every range in this method stays within -128 to 127,
            // so the stored byte always equals i.
            data[0] = (byte) i;
            // Each comparison hashes all 1268 bytes, so one step costs up to its range width in
            // full-buffer digests, and A() as a whole costs up to the sum of all widths.
            if (sha1_32(data) == -484761362) {
                // Without break the loop would keep overwriting data[0] and always finish on -104,
                // losing the matched value.
                break;
            }
        }
        // Tries 25 values, -3 to 21, for data[1]. These only match with data[0] already final, so
        // this loop must stay after the first; with no match, 21 stays.
        for (int i = -3; i < 22; i++) {
            data[1] = (byte) i;
            if (sha1_32(data) == -43567772) {
                break;
            }
        }
        // Tries 12 values, 99 to 110, for data[2]; if none matches, 110 is left in place.
        for (int i = 99; i < 111; i++) {
            data[2] = (byte) i;
            if (sha1_32(data) == -2045917595) {
                break;
            }
        }
        // Tries 17 values, -46 to -30, for data[3]; no match leaves -30.
        for (int i = -46; i < -29; i++) {
            data[3] = (byte) i;
            if (sha1_32(data) == -1394204710) {
                break;
            }
        }
        // Only three candidates, 72 to 74, for data[4]; with no match the byte stays 74.
        for (int i = 72; i < 75; i++) {
            data[4] = (byte) i;
            if (sha1_32(data) == 38005278) {
                break;
            }
        }
        // Tries 17 values, -80 to -64, for data[5]; no match leaves -64.
        for (int i = -80; i < -63; i++) {
            data[5] = (byte) i;
            if (sha1_32(data) == -1720519468) {
                break;
            }
        }
        // Tries 8 values, -74 to -67, for data[6]; if none matches, -67 stays.
        for (int i = -74; i < -66; i++) {
            data[6] = (byte) i;
            if (sha1_32(data) == 1832738408) {
                break;
            }
        }
        // Tries 14 values, 93 to 106, for data[7]; no match leaves 106.
        for (int i = 93; i < 107; i++) {
            data[7] = (byte) i;
            if (sha1_32(data) == -940693498) {
                break;
            }
        }
        // Tries 20 values, 30 to 49, for data[8]; without a match the byte ends as 49.
        for (int i = 30; i < 50; i++) {
            data[8] = (byte) i;
            if (sha1_32(data) == 1400490771) {
                break;
            }
        }
        // Tries 8 values, 41 to 48, for data[9]; no match leaves 48.
        for (int i = 41; i < 49; i++) {
            data[9] = (byte) i;
            if (sha1_32(data) == 1824535207) {
                break;
            }
        }
        // Three candidates, -91 to -89, for data[10]; no match leaves -89.
        for (int i = -91; i < -88; i++) {
            data[10] = (byte) i;
            if (sha1_32(data) == 287715742) {
                break;
            }
        }
        // Tries 6 values, 76 to 81, for data[11]; no match leaves 81.
        for (int i = 76; i < 82; i++) {
            data[11] = (byte) i;
            if (sha1_32(data) == 1394822665) {
                break;
            }
        }
        // Tries 25 values, 30 to 54, for data[12]; no match leaves 54.
        for (int i = 30; i < 55; i++) {
            data[12] = (byte) i;
            if (sha1_32(data) == 776896950) {
                break;
            }
        }
        // Tries 25 values, -61 to -37, for data[13]; no match leaves -37.
        for (int i = -61; i < -36; i++) {
            data[13] = (byte) i;
            if (sha1_32(data) == -542428606) {
                break;
            }
        }
        // Tries 13 values, -23 to -11, for data[14]; no match leaves -11.
        for (int i = -23; i < -10; i++) {
            data[14] = (byte) i;
            if (sha1_32(data) == -1918342346) {
                break;
            }
        }
        // Tries 28 values, -80 to -53, for data[15]; if none matches, -53 stays.
        for (int i = -80; i < -52; i++) {
            data[15] = (byte) i;
            if (sha1_32(data) == -1359159069) {
                break;
            }
        }
        // Starts at -128, the lowest byte value, and tries 26 values up to -103 for data[16]; no
        // match leaves -103.
        for (int i = -128; i < -102; i++) {
            data[16] = (byte) i;
            if (sha1_32(data) == 33473012) {
                break;
            }
        }
        // Tries 7 values, 99 to 105, for data[17]; no match leaves 105.
        for (int i = 99; i < 106; i++) {
            data[17] = (byte) i;
            if (sha1_32(data) == 20567532) {
                break;
            }
        }
        // Tries 11 values, -47 to -37, for data[18]; no match leaves -37.
        for (int i = -47; i < -36; i++) {
            data[18] = (byte) i;
            if (sha1_32(data) == -1192442476) {
                break;
            }
        }
        // Tries 10 values, -115 to -106, for data[19]; no match leaves -106.
        for (int i = -115; i < -105; i++) {
            data[19] = (byte) i;
            if (sha1_32(data) == -1375215713) {
                break;
            }
        }
        // Tries 15 values, -115 to -101, for data[20]; no match leaves -101.
        for (int i = -115; i < -100; i++) {
            data[20] = (byte) i;
            if (sha1_32(data) == -247505024) {
                break;
            }
        }
        // Tries 20 values, -93 to -74, for data[21]; no match leaves -74.
        for (int i = -93; i < -73; i++) {
            data[21] = (byte) i;
            if (sha1_32(data) == 868564797) {
                break;
            }
        }
        // Tries 13 values, 25 to 37, for data[22]; no match leaves 37.
        for (int i = 25; i < 38; i++) {
            data[22] = (byte) i;
            if (sha1_32(data) == -1224738448) {
                break;
            }
        }
        // Tries 15 values, -68 to -54, for data[23]; no match leaves -54.
        for (int i = -68; i < -53; i++) {
            data[23] = (byte) i;
            if (sha1_32(data) == 866119442) {
                break;
            }
        }
        // Tries 7 values, -77 to -71, for data[24]; no match leaves -71.
        for (int i = -77; i < -70; i++) {
            data[24] = (byte) i;
            if (sha1_32(data) == 709832613) {
                break;
            }
        }
        // Tries 22 values, -49 to -28, for data[25]; no match leaves -28.
        for (int i = -49; i < -27; i++) {
            data[25] = (byte) i;
            if (sha1_32(data) == -254997001) {
                break;
            }
        }
        // Tries 22 values, -119 to -98, for data[26]; no match leaves -98.
        for (int i = -119; i < -97; i++) {
            data[26] = (byte) i;
            if (sha1_32(data) == -1362001739) {
                break;
            }
        }
        // Tries 7 values, 40 to 46, for data[27]; no match leaves 46.
        for (int i = 40; i < 47; i++) {
            data[27] = (byte) i;
            if (sha1_32(data) == -978170950) {
                break;
            }
        }
        // Tries 19 values, -22 to -4, for data[28]; no match leaves -4.
        for (int i = -22; i < -3; i++) {
            data[28] = (byte) i;
            if (sha1_32(data) == -1473773508) {
                break;
            }
        }
        // Tries 20 values, 29 to 48, for data[29]; no match leaves 48.
        for (int i = 29; i < 49; i++) {
            data[29] = (byte) i;
            if (sha1_32(data) == -482171658) {
                break;
            }
        }
        // Tries 20 values, -16 to 3, for data[30]; this range includes 0, the byte's initial
        // value.
        for (int i = -16; i < 4; i++) {
            data[30] = (byte) i;
            if (sha1_32(data) == 1224067978) {
                break;
            }
        }
        // Tries 18 values, 50 to 67, for data[31]; no match leaves 67.
        for (int i = 50; i < 68; i++) {
            data[31] = (byte) i;
            if (sha1_32(data) == 980196285) {
                break;
            }
        }
        // Tries 9 values, 46 to 54, for data[32]; no match leaves 54.
        for (int i = 46; i < 55; i++) {
            data[32] = (byte) i;
            if (sha1_32(data) == 1136810574) {
                break;
            }
        }
        // Tries 28 values, -13 to 14, for data[33]; no match leaves 14.
        for (int i = -13; i < 15; i++) {
            data[33] = (byte) i;
            if (sha1_32(data) == 922875904) {
                break;
            }
        }
        // Tries 11 values, 81 to 91, for data[34]; no match leaves 91.
        for (int i = 81; i < 92; i++) {
            data[34] = (byte) i;
            if (sha1_32(data) == -991203827) {
                break;
            }
        }
        // Tries 20 values, 49 to 68, for data[35]; no match leaves 68.
        for (int i = 49; i < 69; i++) {
            data[35] = (byte) i;
            if (sha1_32(data) == -769694501) {
                break;
            }
        }
        // Tries 7 values, -2 to 4, for data[36]; no match leaves 4.
        for (int i = -2; i < 5; i++) {
            data[36] = (byte) i;
            if (sha1_32(data) == 1074140798) {
                break;
            }
        }
        // Only four candidates, 3 to 6, for data[37]; no match leaves 6.
        for (int i = 3; i < 7; i++) {
            data[37] = (byte) i;
            if (sha1_32(data) == 985701699) {
                break;
            }
        }
        // Tries 28 values, 5 to 32, for data[38]; no match leaves 32.
        for (int i = 5; i < 33; i++) {
            data[38] = (byte) i;
            if (sha1_32(data) == 1960966441) {
                break;
            }
        }
        // Tries 24 values, -47 to -24, for data[39]; no match leaves -24.
        for (int i = -47; i < -23; i++) {
            data[39] = (byte) i;
            if (sha1_32(data) == -200762883) {
                break;
            }
        }
        // Tries 23 values, -90 to -68, for data[40]; no match leaves -68.
        for (int i = -90; i < -67; i++) {
            data[40] = (byte) i;
            if (sha1_32(data) == -311888047) {
                break;
            }
        }
        // Tries 24 values, 70 to 93, for data[41]; no match leaves 93.
        for (int i = 70; i < 94; i++) {
            data[41] = (byte) i;
            if (sha1_32(data) == 217538539) {
                break;
            }
        }
        // Tries 18 values, -79 to -62, for data[42]; no match leaves -62.
        for (int i = -79; i < -61; i++) {
            data[42] = (byte) i;
            if (sha1_32(data) == 1658679865) {
                break;
            }
        }
        // Tries 12 values, -85 to -74, for data[43]; no match leaves -74.
        for (int i = -85; i < -73; i++) {
            data[43] = (byte) i;
            if (sha1_32(data) == -992525301) {
                break;
            }
        }
        // Tries 11 values, -76 to -66, for data[44]; no match leaves -66.
        for (int i = -76; i < -65; i++) {
            data[44] = (byte) i;
            if (sha1_32(data) == 2140548015) {
                break;
            }
        }
        // Tries 21 values, -32 to -12, for data[45]; no match leaves -12.
        for (int i = -32; i < -11; i++) {
            data[45] = (byte) i;
            if (sha1_32(data) == -361508810) {
                break;
            }
        }
        // Tries 14 values, -81 to -68, for data[46]; no match leaves -68.
        for (int i = -81; i < -67; i++) {
            data[46] = (byte) i;
            if (sha1_32(data) == 168164056) {
                break;
            }
        }
        // The range holds only -9, so data[47] becomes -9 whether or not the hash matches; the
        // comparison can only decide when break runs.
        for (int i = -9; i < -8; i++) {
            data[47] = (byte) i;
            if (sha1_32(data) == 575091903) {
                break;
            }
        }
        // Tries 17 values, -17 to -1, for data[48]; no match leaves -1.
        for (int i = -17; i < 0; i++) {
            data[48] = (byte) i;
            if (sha1_32(data) == -1715151589) {
                break;
            }
        }
        // Tries 10 values, -27 to -18, for data[49]; no match leaves -18.
        for (int i = -27; i < -17; i++) {
            data[49] = (byte) i;
            if (sha1_32(data) == -2100737202) {
                break;
            }
        }
        // Tries 10 values, 72 to 81, for data[50]; no match leaves 81.
        for (int i = 72; i < 82; i++) {
            data[50] = (byte) i;
            if (sha1_32(data) == 2011716554) {
                break;
            }
        }
        // Tries 15 values, 77 to 91, for data[51]; no match leaves 91.
        for (int i = 77; i < 92; i++) {
            data[51] = (byte) i;
            if (sha1_32(data) == 547717622) {
                break;
            }
        }
        // Tries 16 values, -56 to -41, for data[52]; no match leaves -41.
        for (int i = -56; i < -40; i++) {
            data[52] = (byte) i;
            if (sha1_32(data) == -953470004) {
                break;
            }
        }
        // Tries 13 values, 1 to 13, for data[53]; no match leaves 13.
        for (int i = 1; i < 14; i++) {
            data[53] = (byte) i;
            if (sha1_32(data) == -746242396) {
                break;
            }
        }
        // Tries 14 values, -65 to -52, for data[54]; no match leaves -52.
        for (int i = -65; i < -51; i++) {
            data[54] = (byte) i;
            if (sha1_32(data) == 1725438783) {
                break;
            }
        }
        // Tries 27 values, -28 to -2, for data[55]; no match leaves -2.
        for (int i = -28; i < -1; i++) {
            data[55] = (byte) i;
            if (sha1_32(data) == 512081996) {
                break;
            }
        }
        // Tries 16 values, -34 to -19, for data[56]; no match leaves -19.
        for (int i = -34; i < -18; i++) {
            data[56] = (byte) i;
            if (sha1_32(data) == 416703938) {
                break;
            }
        }
        // Tries 14 values, 105 to 118, for data[57]; no match leaves 118.
        for (int i = 105; i < 119; i++) {
            data[57] = (byte) i;
            if (sha1_32(data) == -395767226) {
                break;
            }
        }
        // Tries 5 values, 78 to 82, for data[58]; no match leaves 82.
        for (int i = 78; i < 83; i++) {
            data[58] = (byte) i;
            if (sha1_32(data) == -1666689212) {
                break;
            }
        }
        // Tries 10 values, 71 to 80, for data[59]; no match leaves 80.
        for (int i = 71; i < 81; i++) {
            data[59] = (byte) i;
            if (sha1_32(data) == 1326516482) {
                break;
            }
        }
        // Tries 28 values, -89 to -62, for data[60]; no match leaves -62.
        for (int i = -89; i < -61; i++) {
            data[60] = (byte) i;
            if (sha1_32(data) == -570443584) {
                break;
            }
        }
        // Tries 13 values, -52 to -40, for data[61]; no match leaves -40.
        for (int i = -52; i < -39; i++) {
            data[61] = (byte) i;
            if (sha1_32(data) == -2125523388) {
                break;
            }
        }
        // Tries 8 values, 103 to 110, for data[62]; no match leaves 110.
        for (int i = 103; i < 111; i++) {
            data[62] = (byte) i;
            if (sha1_32(data) == -1996962187) {
                break;
            }
        }
        // Tries 14 values, -83 to -70, for data[63]; no match leaves -70.
        for (int i = -83; i < -69; i++) {
            data[63] = (byte) i;
            if (sha1_32(data) == -717239830) {
                break;
            }
        }
        // Tries 9 values, 27 to 35, for data[64]; no match leaves 35.
        for (int i = 27; i < 36; i++) {
            data[64] = (byte) i;
            if (sha1_32(data) == 277109558) {
                break;
            }
        }
        // Tries 24 values from -128 up to -105 for data[65]; no match leaves -105.
        for (int i = -128; i < -104; i++) {
            data[65] = (byte) i;
            if (sha1_32(data) == -400345873) {
                break;
            }
        }
        // Tries 9 values, -6 to 2, for data[66]; no match leaves 2.
        for (int i = -6; i < 3; i++) {
            data[66] = (byte) i;
            if (sha1_32(data) == 1993614683) {
                break;
            }
        }
        // Tries 14 values, 94 to 107, for data[67]; no match leaves 107.
        for (int i = 94; i < 108; i++) {
            data[67] = (byte) i;
            if (sha1_32(data) == -1693299937) {
                break;
            }
        }
        // Tries 19 values, 40 to 58, for data[68]; no match leaves 58.
        for (int i = 40; i < 59; i++) {
            data[68] = (byte) i;
            if (sha1_32(data) == -1047138240) {
                break;
            }
        }
        // Tries 11 values, -74 to -64, for data[69]; no match leaves -64.
        for (int i = -74; i < -63; i++) {
            data[69] = (byte) i;
            if (sha1_32(data) == -842888191) {
                break;
            }
        }
        // Tries 29 values, 4 to 32, for data[70]; no match leaves 32.
        for (int i = 4; i < 33; i++) {
            data[70] = (byte) i;
            if (sha1_32(data) == -1552541592) {
                break;
            }
        }
        // Tries 11 values, 10 to 20, for data[71]; no match leaves 20.
        for (int i = 10; i < 21; i++) {
            data[71] = (byte) i;
            if (sha1_32(data) == -1375467202) {
                break;
            }
        }
        // Tries 26 values, 60 to 85, for data[72]; no match leaves 85.
        for (int i = 60; i < 86; i++) {
            data[72] = (byte) i;
            if (sha1_32(data) == -809803597) {
                break;
            }
        }
        // Tries 12 values, -128 to -117, for data[73]; no match leaves -117.
        for (int i = -128; i < -116; i++) {
            data[73] = (byte) i;
            if (sha1_32(data) == 652329437) {
                break;
            }
        }
        // Tries 18 values, -9 to 8, for data[74]; no match leaves 8.
        for (int i = -9; i < 9; i++) {
            data[74] = (byte) i;
            if (sha1_32(data) == -1804481491) {
                break;
            }
        }
        // Only four candidates, -78 to -75, for data[75]; no match leaves -75.
        for (int i = -78; i < -74; i++) {
            data[75] = (byte) i;
            if (sha1_32(data) == 139779752) {
                break;
            }
        }
        // Tries 18 values, -45 to -28, for data[76]; no match leaves -28.
        for (int i = -45; i < -27; i++) {
            data[76] = (byte) i;
            if (sha1_32(data) == 13117777) {
                break;
            }
        }
        // Tries 11 values, 117 to 127, the top of the byte range, for data[77]; no match leaves
        // 127.
        for (int i = 117; i < 128; i++) {
            data[77] = (byte) i;
            if (sha1_32(data) == -783390763) {
                break;
            }
        }
        // Tries 26 values, -42 to -17, for data[78]; no match leaves -17.
        for (int i = -42; i < -16; i++) {
            data[78] = (byte) i;
            if (sha1_32(data) == -302931968) {
                break;
            }
        }
        // Tries 17 values, 111 to 127, for data[79]; i stops below 128, so the cast never wraps.
        for (int i = 111; i < 128; i++) {
            data[79] = (byte) i;
            if (sha1_32(data) == 1355465344) {
                break;
            }
        }
        // Tries 14 values, -128 to -115, for data[80]; no match leaves -115.
        for (int i = -128; i < -114; i++) {
            data[80] = (byte) i;
            if (sha1_32(data) == -300844395) {
                break;
            }
        }
        // Tries 7 values, -8 to -2, for data[81]; no match leaves -2.
        for (int i = -8; i < -1; i++) {
            data[81] = (byte) i;
            if (sha1_32(data) == -712548370) {
                break;
            }
        }
        // Tries 17 values, -81 to -65, for data[82]; no match leaves -65.
        for (int i = -81; i < -64; i++) {
            data[82] = (byte) i;
            if (sha1_32(data) == -1559598785) {
                break;
            }
        }
        // Tries 21 values, 73 to 93, for data[83]; no match leaves 93.
        for (int i = 73; i < 94; i++) {
            data[83] = (byte) i;
            if (sha1_32(data) == -752167666) {
                break;
            }
        }
        // Tries 9 values, 67 to 75, for data[84]; no match leaves 75.
        for (int i = 67; i < 76; i++) {
            data[84] = (byte) i;
            if (sha1_32(data) == -590167705) {
                break;
            }
        }
        // The range holds only -128, so data[85] is set to -128 in every case; the hash check
        // cannot change it.
        for (int i = -128; i < -127; i++) {
            data[85] = (byte) i;
            if (sha1_32(data) == -529686379) {
                break;
            }
        }
        // Tries 10 values, -127 to -118, for data[86]; no match leaves -118.
        for (int i = -127; i < -117; i++) {
            data[86] = (byte) i;
            if (sha1_32(data) == 1619124042) {
                break;
            }
        }
        // Tries 22 values, -53 to -32, for data[87]; no match leaves -32.
        for (int i = -53; i < -31; i++) {
            data[87] = (byte) i;
            if (sha1_32(data) == -1447564481) {
                break;
            }
        }
        // Tries 11 values, -95 to -85, for data[88]; no match leaves -85.
        for (int i = -95; i < -84; i++) {
            data[88] = (byte) i;
            if (sha1_32(data) == 1458471377) {
                break;
            }
        }
        // Tries 23 values, -34 to -12, for data[89]; no match leaves -12.
        for(int i=-34;i<-11;i++) {
            data[89]=(byte)i;
            if(sha1_32(data) == 1235617851) {
                break;
            }
        }for(int i=83;i<97;i++) {
            // data[90] tries 14 values, 83 to 96; from here on each step keeps the same
            // write-then-check pattern, and no match leaves 96.
            data[90]=(byte)i;
            if(sha1_32(data) == 1724282329) {
                break;
            }
        }for(int i=-91;i<-85;i++) {
            data[91]=(byte)i;
            if(sha1_32(data) == -1229445676) {
                break;
            }
        }for(int i=-41;i<-17;i++) {
            // data[92] tries 24 values, -41 to -18; no match leaves -18.
            data[92]=(byte)i;
            if(sha1_32(data) == 1978732760) {
                break;
            }
        }for(int i=-9;i<0;i++) {
            data[93]=(byte)i;
            if(sha1_32(data) == 2015574026) {
                break;
            }
        }for(int i=-94;i<-77;i++) {
            // data[94] tries 17 values, -94 to -78; no match leaves -78.
            data[94]=(byte)i;
            if(sha1_32(data) == 239200855) {
                break;
            }
        }for(int i=-11;i<0;i++) {
            data[95]=(byte)i;
            if(sha1_32(data) == 1169886019) {
                break;
            }
        }for(int i=-20;i<-14;i++) {
            // data[96] tries 6 values, -20 to -15; no match leaves -15.
            data[96]=(byte)i;
            if(sha1_32(data) == -188801956) {
                break;
            }
        }for(int i=-57;i<-48;i++) {
            data[97]=(byte)i;
            if(sha1_32(data) == -1731019455) {
                break;
            }
        }for(int i=-50;i<-45;i++) {
            // data[98] tries 5 values, -50 to -46; no match leaves -46.
            data[98]=(byte)i;
            if(sha1_32(data) == -297045417) {
                break;
            }
        }for(int i=-126;i<-108;i++) {
            data[99]=(byte)i;
            if(sha1_32(data) == -432112531) {
                break;
            }
        }for(int i=-58;i<-50;i++) {
            // data[100] tries 8 values, -58 to -51; no match leaves -51.
            data[100]=(byte)i;
            if(sha1_32(data) == 929352343) {
                break;
            }
        }for(int i=-9;i<0;i++) {
            data[101]=(byte)i;
            if(sha1_32(data) == 70034773) {
                break;
            }
        }for(int i=103;i<120;i++) {
            // data[102] tries 17 values, 103 to 119; no match leaves 119.
            data[102]=(byte)i;
            if(sha1_32(data) == -1354862530) {
                break;
            }
        }for(int i=116;i<128;i++) {
            data[103]=(byte)i;
            if(sha1_32(data) == 243158569) {
                break;
            }
        }for(int i=12;i<35;i++) {
            // data[104] tries 23 values, 12 to 34; no match leaves 34.
            data[104]=(byte)i;
            if(sha1_32(data) == -845559402) {
                break;
            }
        }for(int i=-22;i<5;i++) {
            data[105]=(byte)i;
            if(sha1_32(data) == 1915443698) {
                break;
            }
        }for(int i=-110;i<-102;i++) {
            // data[106] tries 8 values, -110 to -103; no match leaves -103.
            data[106]=(byte)i;
            if(sha1_32(data) == -2032740446) {
                break;
            }
        }for(int i=-111;i<-86;i++) {
            data[107]=(byte)i;
            if(sha1_32(data) == -1438337759) {
                break;
            }
        }for(int i=34;i<50;i++) {
            // data[108] tries 16 values, 34 to 49; no match leaves 49.
            data[108]=(byte)i;
            if(sha1_32(data) == -46691686) {
                break;
            }
        }for(int i=54;i<69;i++) {
            data[109]=(byte)i;
            if(sha1_32(data) == 1556309880) {
                break;
            }
        }for(int i=-21;i<-11;i++) {
            // data[110] tries 10 values, -21 to -12; no match leaves -12.
            data[110]=(byte)i;
            if(sha1_32(data) == -1115656773) {
                break;
            }
        }for(int i=-32;i<-16;i++) {
            data[111]=(byte)i;
            if(sha1_32(data) == -1981083435) {
                break;
            }
        }for(int i=-104;i<-76;i++) {
            // data[112] tries 28 values, -104 to -77; no match leaves -77.
            data[112]=(byte)i;
            if(sha1_32(data) == 150369646) {
                break;
            }
        }for(int i=-63;i<-52;i++) {
            data[113]=(byte)i;
            if(sha1_32(data) == -424131979) {
                break;
            }
        }for(int i=-35;i<-25;i++) {
            // data[114] tries 10 values, -35 to -26; no match leaves -26.
            data[114]=(byte)i;
            if(sha1_32(data) == 962617532) {
                break;
            }
        }for(int i=74;i<82;i++) {
            data[115]=(byte)i;
            if(sha1_32(data) == 1319618277) {
                break;
            }
        }for(int i=-128;i<-115;i++) {
            // data[116] tries 13 values, -128 to -116; no match leaves -116.
            data[116]=(byte)i;
            if(sha1_32(data) == -193941305) {
                break;
            }
        }for(int i=-20;i<-7;i++) {
            data[117]=(byte)i;
            if(sha1_32(data) == 301394281) {
                break;
            }
        }for(int i=-70;i<-54;i++) {
            // data[118] tries 16 values, -70 to -55; no match leaves -55.
            data[118]=(byte)i;
            if(sha1_32(data) == 1811856907) {
                break;
            }
        }for(int i=-32;i<-20;i++) {
            data[119]=(byte)i;
            if(sha1_32(data) == 305841915) {
                break;
            }
        }for(int i=-17;i<6;i++) {
            // data[120] tries 23 values, -17 to 5; no match leaves 5.
            data[120]=(byte)i;
            if(sha1_32(data) == -423251294) {
                break;
            }
        }for(int i=77;i<87;i++) {
            data[121]=(byte)i;
            if(sha1_32(data) == -2128272127) {
                break;
            }
        }for(int i=91;i<103;i++) {
            // data[122] tries 12 values, 91 to 102; no match leaves 102.
            data[122]=(byte)i;
            if(sha1_32(data) == 524911461) {
                break;
            }
        }for(int i=45;i<75;i++) {
            data[123]=(byte)i;
            if(sha1_32(data) == 2137646375) {
                break;
            }
        }for(int i=-90;i<-74;i++) {
            // data[124] tries 16 values, -90 to -75; no match leaves -75.
            data[124]=(byte)i;
            if(sha1_32(data) == -435381586) {
                break;
            }
        }for(int i=-105;i<-89;i++) {
            data[125]=(byte)i;
            if(sha1_32(data) == 2120163839) {
                break;
            }
        }for(int i=86;i<101;i++) {
            // data[126] tries 15 values, 86 to 100; no match leaves 100.
            data[126]=(byte)i;
            if(sha1_32(data) == 1593932983) {
                break;
            }
        }for(int i=-85;i<-72;i++) {
            data[127]=(byte)i;
            if(sha1_32(data) == 1868520267) {
                break;
            }
        }for(int i=-30;i<-17;i++) {
            // data[128] tries 13 values, -30 to -18; no match leaves -18.
            data[128]=(byte)i;
            if(sha1_32(data) == -1183094765) {
                break;
            }
        }for(int i=80;i<97;i++) {
            data[129]=(byte)i;
            if(sha1_32(data) == -155530044) {
                break;
            }
        }for(int i=-75;i<-58;i++) {
            // data[130] tries 17 values, -75 to -59; no match leaves -59.
            data[130]=(byte)i;
            if(sha1_32(data) == -651023416) {
                break;
            }
        }for(int i=71;i<96;i++) {
            data[131]=(byte)i;
            if(sha1_32(data) == -859895700) {
                break;
            }
        }for(int i=47;i<72;i++) {
            // data[132] tries 25 values, 47 to 71; no match leaves 71.
            data[132]=(byte)i;
            if(sha1_32(data) == 1825373078) {
                break;
            }
        }for(int i=-8;i<16;i++) {
            data[133]=(byte)i;
            if(sha1_32(data) == 54041507) {
                break;
            }
        }for(int i=29;i<50;i++) {
            // data[134] tries 21 values, 29 to 49; no match leaves 49.
            data[134]=(byte)i;
            if(sha1_32(data) == 1282769276) {
                break;
            }
        }for(int i=-43;i<-16;i++) {
            data[135]=(byte)i;
            if(sha1_32(data) == -838407596) {
                break;
            }
        }for(int i=35;i<55;i++) {
            // data[136] tries 20 values, 35 to 54; no match leaves 54.
            data[136]=(byte)i;
            if(sha1_32(data) == -1766959162) {
                break;
            }
        }for(int i=84;i<107;i++) {
            data[137]=(byte)i;
            if(sha1_32(data) == 755913900) {
                break;
            }
        }for(int i=-95;i<-80;i++) {
            // data[138] tries 15 values, -95 to -81; no match leaves -81.
            data[138]=(byte)i;
            if(sha1_32(data) == -1501618038) {
                break;
            }
        }for(int i=4;i<20;i++) {
            data[139]=(byte)i;
            if(sha1_32(data) == -435248303) {
                break;
            }
        }for(int i=59;i<67;i++) {
            // data[140] tries 8 values, 59 to 66; no match leaves 66.
            data[140]=(byte)i;
            if(sha1_32(data) == 950684548) {
                break;
            }
        }for(int i=-98;i<-75;i++) {
            data[141]=(byte)i;
            if(sha1_32(data) == -624975804) {
                break;
            }
        }for(int i=-105;i<-90;i++) {
            // data[142] tries 15 values, -105 to -91; no match leaves -91.
            data[142]=(byte)i;
            if(sha1_32(data) == -2144478010) {
                break;
            }
        }for(int i=-102;i<-88;i++) {
            data[143]=(byte)i;
            if(sha1_32(data) == -2056775805) {
                break;
            }
        }for(int i=-103;i<-97;i++) {
            // data[144] tries 6 values, -103 to -98; no match leaves -98.
            data[144]=(byte)i;
            if(sha1_32(data) == -47132279) {
                break;
            }
        }for(int i=-61;i<-39;i++) {
            data[145]=(byte)i;
            if(sha1_32(data) == -507246385) {
                break;
            }
        }for(int i=-4;i<9;i++) {
            // data[146] tries 13 values, -4 to 8; no match leaves 8.
            data[146]=(byte)i;
            if(sha1_32(data) == -294520630) {
                break;
            }
        }for(int i=-115;i<-93;i++) {
            data[147]=(byte)i;
            if(sha1_32(data) == -1534805127) {
                break;
            }
        }for(int i=-128;i<-113;i++) {
            // data[148] tries 15 values, -128 to -114; no match leaves -114.
            data[148]=(byte)i;
            if(sha1_32(data) == 1903832343) {
                break;
            }
        }for(int i=105;i<115;i++) {
            data[149]=(byte)i;
            if(sha1_32(data) == 64373705) {
                break;
            }
        }for(int i=-116;i<-101;i++) {
            // data[150] tries 15 values, -116 to -102; no match leaves -102.
            data[150]=(byte)i;
            if(sha1_32(data) == -959813422) {
                break;
            }
        }for(int i=109;i<128;i++) {
            data[151]=(byte)i;
            if(sha1_32(data) == 1918729895) {
                break;
            }
        }for(int i=-58;i<-37;i++) {
            // data[152] tries 21 values, -58 to -38; no match leaves -38.
            data[152]=(byte)i;
            if(sha1_32(data) == 516607261) {
                break;
            }
        }for(int i=47;i<73;i++) {
            data[153]=(byte)i;
            if(sha1_32(data) == -955997637) {
                break;
            }
        }for(int i=-64;i<-54;i++) {
            // data[154] tries 10 values, -64 to -55; no match leaves -55.
            data[154]=(byte)i;
            if(sha1_32(data) == 604653741) {
                break;
            }
        }for(int i=66;i<81;i++) {
            data[155]=(byte)i;
            if(sha1_32(data) == -1471534678) {
                break;
            }
        }for(int i=21;i<35;i++) {
            // data[156] tries 14 values, 21 to 34; no match leaves 34.
            data[156]=(byte)i;
            if(sha1_32(data) == -1550946823) {
                break;
            }
        }for(int i=88;i<98;i++) {
            data[157]=(byte)i;
            if(sha1_32(data) == -890282766) {
                break;
            }
        }for(int i=22;i<39;i++) {
            // data[158] tries 17 values, 22 to 38; no match leaves 38.
            data[158]=(byte)i;
            if(sha1_32(data) == -1201527004) {
                break;
            }
        }for(int i=-31;i<-9;i++) {
            data[159]=(byte)i;
            if(sha1_32(data) == 2036117755) {
                break;
            }
        }for(int i=72;i<90;i++) {
            // data[160] tries 18 values, 72 to 89; no match leaves 89.
            data[160]=(byte)i;
            if(sha1_32(data) == -696685670) {
                break;
            }
        }for(int i=-27;i<-1;i++) {
            data[161]=(byte)i;
            if(sha1_32(data) == 324675307) {
                break;
            }
        }for(int i=115;i<128;i++) {
            // data[162] tries 13 values, 115 to 127; no match leaves 127.
            data[162]=(byte)i;
            if(sha1_32(data) == 920272124) {
                break;
            }
        }for(int i=-16;i<1;i++) {
            data[163]=(byte)i;
            if(sha1_32(data) == 1220114587) {
                break;
            }
        }for(int i=40;i<49;i++) {
            // data[164] tries 9 values, 40 to 48; no match leaves 48.
            data[164]=(byte)i;
            if(sha1_32(data) == 1732313324) {
                break;
            }
        }for(int i=54;i<65;i++) {
            data[165]=(byte)i;
            if(sha1_32(data) == 1025597666) {
                break;
            }
        }for(int i=39;i<47;i++) {
            // data[166] tries 8 values, 39 to 46; no match leaves 46.
            data[166]=(byte)i;
            if(sha1_32(data) == 1837110089) {
                break;
            }
        }for(int i=-127;i<-103;i++) {
            data[167]=(byte)i;
            if(sha1_32(data) == 109621975) {
                break;
            }
        }for(int i=99;i<119;i++) {
            // data[168] tries 20 values, 99 to 118; no match leaves 118.
            data[168]=(byte)i;
            if(sha1_32(data) == 193408696) {
                break;
            }
        }for(int i=-22;i<3;i++) {
            data[169]=(byte)i;
            if(sha1_32(data) == 210847502) {
                break;
            }
        }for(int i=-30;i<-15;i++) {
            // data[170] tries 15 values, -30 to -16; no match leaves -16.
            data[170]=(byte)i;
            if(sha1_32(data) == -914952105) {
                break;
            }
        }for(int i=76;i<97;i++) {
            data[171]=(byte)i;
            if(sha1_32(data) == 385766880) {
                break;
            }
        }for(int i=36;i<47;i++) {
            // data[172] tries 11 values, 36 to 46; no match leaves 46.
            data[172]=(byte)i;
            if(sha1_32(data) == 686017197) {
                break;
            }
        }for(int i=-128;i<-118;i++) {
            data[173]=(byte)i;
            if(sha1_32(data) == -1616538171) {
                break;
            }
        }for(int i=-97;i<-81;i++) {
            // data[174] tries 16 values, -97 to -82; no match leaves -82.
            data[174]=(byte)i;
            if(sha1_32(data) == -1821413069) {
                break;
            }
        }for(int i=-2;i<5;i++) {
            data[175]=(byte)i;
            if(sha1_32(data) == 507295882) {
                break;
            }
        }for(int i=-114;i<-90;i++) {
            // data[176] tries 24 values, -114 to -91; no match leaves -91.
            data[176]=(byte)i;
            if(sha1_32(data) == -261978778) {
                break;
            }
        }for(int i=-75;i<-72;i++) {
            // data[177] has just three candidates, -75 to -73; no match leaves -73.
            data[177]=(byte)i;
            if(sha1_32(data) == -773657996) {
                break;
            }
        }for(int i=122;i<128;i++) {
            // data[178] tries 6 values, 122 to 127; no match leaves 127.
            data[178]=(byte)i;
            if(sha1_32(data) == 1668425665) {
                break;
            }
        }for(int i=74;i<94;i++) {
            data[179]=(byte)i;
            if(sha1_32(data) == -73646576) {
                break;
            }
        }for(int i=116;i<126;i++) {
            // data[180] tries 10 values, 116 to 125; no match leaves 125.
            data[180]=(byte)i;
            if(sha1_32(data) == 1184004654) {
                break;
            }
        }for(int i=-37;i<-33;i++) {
            data[181]=(byte)i;
            if(sha1_32(data) == -193304239) {
                break;
            }
        }for(int i=-28;i<-13;i++) {
            // data[182] tries 15 values, -28 to -14; no match leaves -14.
            data[182]=(byte)i;
            if(sha1_32(data) == 214855981) {
                break;
            }
        }for(int i=96;i<105;i++) {
            data[183]=(byte)i;
            if(sha1_32(data) == -222935051) {
                break;
            }
        }for(int i=-60;i<-39;i++) {
            // data[184] tries 21 values, -60 to -40; no match leaves -40.
            data[184]=(byte)i;
            if(sha1_32(data) == -641907948) {
                break;
            }
        }for(int i=-28;i<-4;i++) {
            data[185]=(byte)i;
            if(sha1_32(data) == 1654651727) {
                break;
            }
        }for(int i=-52;i<-39;i++) {
            // data[186] tries 13 values, -52 to -40; no match leaves -40.
            data[186]=(byte)i;
            if(sha1_32(data) == 919014353) {
                break;
            }
        }for(int i=49;i<65;i++) {
            data[187]=(byte)i;
            if(sha1_32(data) == 1743130426) {
                break;
            }
        }for(int i=-38;i<-22;i++) {
            // data[188] tries 16 values, -38 to -23; no match leaves -23.
            data[188]=(byte)i;
            if(sha1_32(data) == 289371309) {
                break;
            }
        }for(int i=54;i<67;i++) {
            data[189]=(byte)i;
            if(sha1_32(data) == 271476486) {
                break;
            }
        }for(int i=-12;i<7;i++) {
            // data[190] tries 19 values, -12 to 6; no match leaves 6.
            data[190]=(byte)i;
            if(sha1_32(data) == -560690950) {
                break;
            }
        }for(int i=-118;i<-109;i++) {
            data[191]=(byte)i;
            if(sha1_32(data) == -1605720357) {
                break;
            }
        }for(int i=-77;i<-74;i++) {
            // data[192] has three candidates, -77 to -75; no match leaves -75.
            data[192]=(byte)i;
            if(sha1_32(data) == -1791066632) {
                break;
            }
        }for(int i=-84;i<-78;i++) {
            data[193]=(byte)i;
            if(sha1_32(data) == 386187025) {
                break;
            }
        }for(int i=50;i<71;i++) {
            // data[194] tries 21 values, 50 to 70; no match leaves 70.
            data[194]=(byte)i;
            if(sha1_32(data) == 862809031) {
                break;
            }
        }for(int i=-31;i<-6;i++) {
            data[195]=(byte)i;
            if(sha1_32(data) == -1999251890) {
                break;
            }
        }for(int i=46;i<59;i++) {
            // data[196] tries 13 values, 46 to 58; no match leaves 58.
            data[196]=(byte)i;
            if(sha1_32(data) == 763341217) {
                break;
            }
        }for(int i=-48;i<-33;i++) {
            data[197]=(byte)i;
            if(sha1_32(data) == 467305399) {
                break;
            }
        }for(int i=71;i<90;i++) {
            // data[198] tries 19 values, 71 to 89; no match leaves 89.
            data[198]=(byte)i;
            if(sha1_32(data) == -1988725508) {
                break;
            }
        }for(int i=-72;i<-70;i++) {
            // data[199] has only -72 and -71 to choose from; the check picks -72 on a match,
            // otherwise -71 remains.
            data[199]=(byte)i;
            if(sha1_32(data) == 163561048) {
                break;
            }
        }for(int i=8;i<27;i++) {
            // data[200] tries 19 values, 8 to 26; no match leaves 26.
            data[200]=(byte)i;
            if(sha1_32(data) == -1744920925) {
                break;
            }
        }for(int i=-70;i<-59;i++) {
            data[201]=(byte)i;
            if(sha1_32(data) == -818938175) {
                break;
            }
        }for(int i=83;i<102;i++) {
            // data[202] tries 19 values, 83 to 101; no match leaves 101.
            data[202]=(byte)i;
            if(sha1_32(data) == -1731802009) {
                break;
            }
        }for(int i=20;i<26;i++) {
            data[203]=(byte)i;
            if(sha1_32(data) == -614860098) {
                break;
            }
        }for(int i=-123;i<-110;i++) {
            // data[204] tries 13 values, -123 to -111; no match leaves -111.
            data[204]=(byte)i;
            if(sha1_32(data) == 399273343) {
                break;
            }
        }for(int i=-114;i<-104;i++) {
            data[205]=(byte)i;
            if(sha1_32(data) == 2058421675) {
                break;
            }
        }for(int i=38;i<67;i++) {
            // data[206] tries 29 values, 38 to 66; no match leaves 66.
            data[206]=(byte)i;
            if(sha1_32(data) == -711977633) {
                break;
            }
        }for(int i=-117;i<-96;i++) {
            data[207]=(byte)i;
            if(sha1_32(data) == 1322515583) {
                break;
            }
        }for(int i=14;i<38;i++) {
            // data[208] tries 24 values, 14 to 37; no match leaves 37.
            data[208]=(byte)i;
            if(sha1_32(data) == -2093368302) {
                break;
            }
        }for(int i=27;i<52;i++) {
            data[209]=(byte)i;
            if(sha1_32(data) == 330298444) {
                break;
            }
        }for(int i=13;i<41;i++) {
            // data[210] tries 28 values, 13 to 40; no match leaves 40.
            data[210]=(byte)i;
            if(sha1_32(data) == 2093589040) {
                break;
            }
        }for(int i=2;i<6;i++) {
            data[211]=(byte)i;
            if(sha1_32(data) == -1332986977) {
                break;
            }
        }for(int i=46;i<68;i++) {
            // data[212] tries 22 values, 46 to 67; no match leaves 67.
            data[212]=(byte)i;
            if(sha1_32(data) == 805963415) {
                break;
            }
        }for(int i=-126;i<-113;i++) {
            data[213]=(byte)i;
            if(sha1_32(data) == -1519474082) {
                break;
            }
        }for(int i=109;i<116;i++) {
            // data[214] tries 7 values, 109 to 115; no match leaves 115.
            data[214]=(byte)i;
            if(sha1_32(data) == 20908515) {
                break;
            }
        }for(int i=15;i<38;i++) {
            data[215]=(byte)i;
            if(sha1_32(data) == 1875559789) {
                break;
            }
        }for(int i=-105;i<-74;i++) {
            // data[216] tries 31 values, -105 to -75, one of the widest runs; no match leaves -75.
            data[216]=(byte)i;
            if(sha1_32(data) == -361551751) {
                break;
            }
        }for(int i=10;i<25;i++) {
            data[217]=(byte)i;
            if(sha1_32(data) == -222611727) {
                break;
            }
        }for(int i=58;i<73;i++) {
            // data[218] tries 15 values, 58 to 72; no match leaves 72.
            data[218]=(byte)i;
            if(sha1_32(data) == -1376199149) {
                break;
            }
        }for(int i=18;i<25;i++) {
            data[219]=(byte)i;
            if(sha1_32(data) == 1328570331) {
                break;
            }
        }for(int i=94;i<111;i++) {
            // data[220] tries 17 values, 94 to 110; no match leaves 110.
            data[220]=(byte)i;
            if(sha1_32(data) == 1530610217) {
                break;
            }
        }for(int i=109;i<128;i++) {
            data[221]=(byte)i;
            if(sha1_32(data) == 584232215) {
                break;
            }
        }for(int i=-25;i<5;i++) {
            // data[222] tries 30 values, -25 to 4; no match leaves 4.
            data[222]=(byte)i;
            if(sha1_32(data) == 2047925979) {
                break;
            }
        }for(int i=8;i<23;i++) {
            data[223]=(byte)i;
            if(sha1_32(data) == -1705481549) {
                break;
            }
        }for(int i=-104;i<-91;i++) {
            // data[224] tries 13 values, -104 to -92; no match leaves -92.
            data[224]=(byte)i;
            if(sha1_32(data) == 1895783084) {
                break;
            }
        }for(int i=21;i<41;i++) {
            data[225]=(byte)i;
            if(sha1_32(data) == 1697169480) {
                break;
            }
        }for(int i=91;i<99;i++) {
            // data[226] tries 8 values, 91 to 98; no match leaves 98.
            data[226]=(byte)i;
            if(sha1_32(data) == -2100863696) {
                break;
            }
        }for(int i=-95;i<-79;i++) {
            data[227]=(byte)i;
            if(sha1_32(data) == 949645455) {
                break;
            }
        }for(int i=34;i<39;i++) {
            // data[228] tries 5 values, 34 to 38; no match leaves 38.
            data[228]=(byte)i;
            if(sha1_32(data) == 1128550020) {
                break;
            }
        }for(int i=-58;i<-41;i++) {
            data[229]=(byte)i;
            if(sha1_32(data) == 1520372481) {
                break;
            }
        }for(int i=-45;i<-33;i++) {
            // data[230] tries 12 values, -45 to -34; no match leaves -34.
            data[230]=(byte)i;
            if(sha1_32(data) == -356870051) {
                break;
            }
        }for(int i=-116;i<-104;i++) {
            data[231]=(byte)i;
            if(sha1_32(data) == 502690433) {
                break;
            }
        }for(int i=-87;i<-74;i++) {
            // data[232] tries 13 values, -87 to -75; no match leaves -75.
            data[232]=(byte)i;
            if(sha1_32(data) == 1758565313) {
                break;
            }
        }for(int i=22;i<36;i++) {
            data[233]=(byte)i;
            if(sha1_32(data) == 1872561951) {
                break;
            }
        }for(int i=-27;i<-5;i++) {
            // data[234] tries 22 values, -27 to -6; no match leaves -6.
            data[234]=(byte)i;
            if(sha1_32(data) == 1214751684) {
                break;
            }
        }for(int i=-69;i<-60;i++) {
            data[235]=(byte)i;
            if(sha1_32(data) == -92515363) {
                break;
            }
        }for(int i=39;i<52;i++) {
            // data[236] tries 13 values, 39 to 51; no match leaves 51.
            data[236]=(byte)i;
            if(sha1_32(data) == -1521094257) {
                break;
            }
        }for(int i=93;i<111;i++) {
            data[237]=(byte)i;
            if(sha1_32(data) == 1241932042) {
                break;
            }
        }for(int i=-9;i<9;i++) {
            // data[238] tries 18 values, -9 to 8; no match leaves 8.
            data[238]=(byte)i;
            if(sha1_32(data) == -608111483) {
                break;
            }
        }for(int i=-12;i<4;i++) {
            data[239]=(byte)i;
            if(sha1_32(data) == 1972968902) {
                break;
            }
        }for(int i=-124;i<-100;i++) {
            // data[240] tries 24 values, -124 to -101; no match leaves -101.
            data[240]=(byte)i;
            if(sha1_32(data) == -1310749023) {
                break;
            }
        }for(int i=52;i<69;i++) {
            data[241]=(byte)i;
            if(sha1_32(data) == -1029453750) {
                break;
            }
        }for(int i=85;i<100;i++) {
            // data[242] tries 15 values, 85 to 99; no match leaves 99.
            data[242]=(byte)i;
            if(sha1_32(data) == -1913942309) {
                break;
            }
        }for(int i=82;i<107;i++) {
            data[243]=(byte)i;
            if(sha1_32(data) == 17275435) {
                break;
            }
        }for(int i=-75;i<-49;i++) {
            // data[244] tries 26 values, -75 to -50; no match leaves -50.
            data[244]=(byte)i;
            if(sha1_32(data) == 581602153) {
                break;
            }
        }for(int i=9;i<17;i++) {
            data[245]=(byte)i;
            if(sha1_32(data) == 1375247167) {
                break;
            }
        }for(int i=-91;i<-76;i++) {
            // data[246] tries 15 values, -91 to -77; no match leaves -77.
            data[246]=(byte)i;
            if(sha1_32(data) == 67026816) {
                break;
            }
        }for(int i=33;i<44;i++) {
            data[247]=(byte)i;
            if(sha1_32(data) == -703450627) {
                break;
            }
        }for(int i=21;i<34;i++) {
            // data[248] tries 13 values, 21 to 33; no match leaves 33.
            data[248]=(byte)i;
            if(sha1_32(data) == 904411103) {
                break;
            }
        }for(int i=46;i<58;i++) {
            data[249]=(byte)i;
            if(sha1_32(data) == -614993168) {
                break;
            }
        }for(int i=71;i<93;i++) {
            // data[250] tries 22 values, 71 to 92; no match leaves 92.
            data[250]=(byte)i;
            if(sha1_32(data) == 575021050) {
                break;
            }
        }for(int i=25;i<42;i++) {
            data[251]=(byte)i;
            if(sha1_32(data) == -1905998488) {
                break;
            }
        }for(int i=-45;i<-31;i++) {
            // data[252] tries 14 values, -45 to -32; no match leaves -32.
            data[252]=(byte)i;
            if(sha1_32(data) == 416335232) {
                break;
            }
        }for(int i=-41;i<-14;i++) {
            data[253]=(byte)i;
            if(sha1_32(data) == 314339978) {
                break;
            }
        }for(int i=96;i<117;i++) {
            // data[254] tries 21 values, 96 to 116; no match leaves 116.
            data[254]=(byte)i;
            if(sha1_32(data) == -632118170) {
                break;
            }
        }for(int i=45;i<55;i++) {
            data[255]=(byte)i;
            if(sha1_32(data) == 515505739) {
                break;
            }
        }for(int i=-57;i<-31;i++) {
            // data[256] tries 26 values, -57 to -32; no match leaves -32.
            data[256]=(byte)i;
            if(sha1_32(data) == 966656374) {
                break;
            }
        }for(int i=36;i<51;i++) {
            data[257]=(byte)i;
            if(sha1_32(data) == 2016153447) {
                break;
            }
        }for(int i=-115;i<-91;i++) {
            // data[258] tries 24 values, -115 to -92; no match leaves -92.
            data[258]=(byte)i;
            if(sha1_32(data) == -745789070) {
                break;
            }
        }for(int i=-98;i<-68;i++) {
            data[259]=(byte)i;
            if(sha1_32(data) == 513492747) {
                break;
            }
        }for(int i=-97;i<-76;i++) {
            // data[260] tries 21 values, -97 to -77; no match leaves -77.
            data[260]=(byte)i;
            if(sha1_32(data) == 1924680620) {
                break;
            }
        }for(int i=-51;i<-42;i++) {
            data[261]=(byte)i;
            if(sha1_32(data) == 32650297) {
                break;
            }
        }for(int i=-42;i<-23;i++) {
            // data[262] tries 19 values, -42 to -24; no match leaves -24.
            data[262]=(byte)i;
            if(sha1_32(data) == -727995837) {
                break;
            }
        }for(int i=-70;i<-68;i++) {
            // data[263] chooses only between -70 and -69; -69 remains if the hash never matches.
            data[263]=(byte)i;
            if(sha1_32(data) == 41037699) {
                break;
            }
        }for(int i=103;i<123;i++) {
            // data[264] tries 20 values, 103 to 122; no match leaves 122.
            data[264]=(byte)i;
            if(sha1_32(data) == 1611607505) {
                break;
            }
        }for(int i=17;i<33;i++) {
            data[265]=(byte)i;
            if(sha1_32(data) == -158672842) {
                break;
            }
        }for(int i=-115;i<-94;i++) {
            // data[266] tries 21 values, -115 to -95; no match leaves -95.
            data[266]=(byte)i;
            if(sha1_32(data) == -157511788) {
                break;
            }
        }for(int i=41;i<57;i++) {
            data[267]=(byte)i;
            if(sha1_32(data) == 484583519) {
                break;
            }
        }for(int i=85;i<95;i++) {
            // data[268] tries 10 values, 85 to 94; no match leaves 94.
            data[268]=(byte)i;
            if(sha1_32(data) == -1123735999) {
                break;
            }
        }for(int i=18;i<32;i++) {
            data[269]=(byte)i;
            if(sha1_32(data) == 118322152) {
                break;
            }
        }for(int i=61;i<78;i++) {
            // data[270] tries 17 values, 61 to 77; no match leaves 77.
            data[270]=(byte)i;
            if(sha1_32(data) == 862684357) {
                break;
            }
        }for(int i=75;i<91;i++) {
            data[271]=(byte)i;
            if(sha1_32(data) == 599984132) {
                break;
            }
        }for(int i=-73;i<-54;i++) {
            // data[272] tries 19 values, -73 to -55; no match leaves -55.
            data[272]=(byte)i;
            if(sha1_32(data) == 693402764) {
                break;
            }
        }for(int i=83;i<102;i++) {
            data[273]=(byte)i;
            if(sha1_32(data) == 730422250) {
                break;
            }
        }for(int i=107;i<113;i++) {
            // data[274] tries 6 values, 107 to 112; no match leaves 112.
            data[274]=(byte)i;
            if(sha1_32(data) == 975445580) {
                break;
            }
        }for(int i=-115;i<-94;i++) {
            data[275]=(byte)i;
            if(sha1_32(data) == -2107289210) {
                break;
            }
        }for(int i=44;i<65;i++) {
            // data[276] tries 21 values, 44 to 64; no match leaves 64.
            data[276]=(byte)i;
            if(sha1_32(data) == -182735979) {
                break;
            }
        }for(int i=-53;i<-25;i++) {
            data[277]=(byte)i;
            if(sha1_32(data) == 1704494852) {
                break;
            }
        }for(int i=82;i<99;i++) {
            // data[278] tries 17 values, 82 to 98; no match leaves 98.
            data[278]=(byte)i;
            if(sha1_32(data) == 992555631) {
                break;
            }
        }for(int i=87;i<106;i++) {
            data[279]=(byte)i;
            if(sha1_32(data) == 1289709592) {
                break;
            }
        }for(int i=59;i<79;i++) {
            // data[280] tries 20 values, 59 to 78; no match leaves 78.
            data[280]=(byte)i;
            if(sha1_32(data) == 2010544307) {
                break;
            }
        }for(int i=81;i<99;i++) {
            data[281]=(byte)i;
            if(sha1_32(data) == -2146141128) {
                break;
            }
        }for(int i=-103;i<-91;i++) {
            // data[282] tries 12 values, -103 to -92; no match leaves -92.
            data[282]=(byte)i;
            if(sha1_32(data) == -1510256102) {
                break;
            }
        }for(int i=-124;i<-119;i++) {
            data[283]=(byte)i;
            if(sha1_32(data) == -1727689758) {
                break;
            }
        }for(int i=-31;i<-21;i++) {
            // data[284] tries 10 values, -31 to -22; no match leaves -22.
            data[284]=(byte)i;
            if(sha1_32(data) == 360982875) {
                break;
            }
        }for(int i=-42;i<-17;i++) {
            data[285]=(byte)i;
            if(sha1_32(data) == 963195305) {
                break;
            }
        }for(int i=-104;i<-96;i++) {
            // data[286] tries 8 values, -104 to -97; no match leaves -97.
            data[286]=(byte)i;
            if(sha1_32(data) == -160679861) {
                break;
            }
        }for(int i=27;i<41;i++) {
            data[287]=(byte)i;
            if(sha1_32(data) == -1065385941) {
                break;
            }
        }for(int i=-2;i<19;i++) {
            // data[288] tries 21 values, -2 to 18; no match leaves 18.
            data[288]=(byte)i;
            if(sha1_32(data) == -2068309586) {
                break;
            }
        }for(int i=-116;i<-105;i++) {
            data[289]=(byte)i;
            if(sha1_32(data) == 990779105) {
                break;
            }
        }for(int i=25;i<28;i++) {
            // data[290] has three candidates, 25 to 27; no match leaves 27.
            data[290]=(byte)i;
            if(sha1_32(data) == 122172903) {
                break;
            }
        }for(int i=-47;i<-38;i++) {
            data[291]=(byte)i;
            if(sha1_32(data) == 231948036) {
                break;
            }
        }for(int i=53;i<68;i++) {
            // data[292] tries 15 values, 53 to 67; no match leaves 67.
            data[292]=(byte)i;
            if(sha1_32(data) == 2038259385) {
                break;
            }
        }for(int i=-114;i<-92;i++) {
            data[293]=(byte)i;
            if(sha1_32(data) == -1633538977) {
                break;
            }
        }for(int i=91;i<105;i++) {
            // data[294] tries 14 values, 91 to 104; no match leaves 104.
            data[294]=(byte)i;
            if(sha1_32(data) == 1467966963) {
                break;
            }
        }for(int i=-84;i<-63;i++) {
            data[295]=(byte)i;
            if(sha1_32(data) == 718299413) {
                break;
            }
        }for(int i=-114;i<-102;i++) {
            // data[296] tries 12 values, -114 to -103; no match leaves -103.
            data[296]=(byte)i;
            if(sha1_32(data) == 1491920084) {
                break;
            }
        }for(int i=-107;i<-85;i++) {
            data[297]=(byte)i;
            if(sha1_32(data) == -1484042513) {
                break;
            }
        }for(int i=-117;i<-97;i++) {
            // data[298] tries 20 values, -117 to -98; no match leaves -98.
            data[298]=(byte)i;
            if(sha1_32(data) == 1249299421) {
                break;
            }
        }for(int i=-1;i<20;i++) {
            data[299]=(byte)i;
            if(sha1_32(data) == -2094506969) {
                break;
            }
        }for(int i=-74;i<-49;i++) {
            // data[300] tries 25 values, -74 to -50; no match leaves -50.
            data[300]=(byte)i;
            if(sha1_32(data) == -441236534) {
                break;
            }
        }for(int i=59;i<77;i++) {
            data[301]=(byte)i;
            if(sha1_32(data) == 788911098) {
                break;
            }
        }for(int i=-121;i<-109;i++) {
            // data[302] tries 12 values, -121 to -110; no match leaves -110.
            data[302]=(byte)i;
            if(sha1_32(data) == -1771478088) {
                break;
            }
        }for(int i=-13;i<-4;i++) {
            data[303]=(byte)i;
            if(sha1_32(data) == 687034294) {
                break;
            }
        }for(int i=-17;i<-5;i++) {
            // data[304] tries 12 values, -17 to -6; no match leaves -6.
            data[304]=(byte)i;
            if(sha1_32(data) == 233144779) {
                break;
            }
        }for(int i=40;i<50;i++) {
            data[305]=(byte)i;
            if(sha1_32(data) == 1042274475) {
                break;
            }
        }for(int i=-128;i<-116;i++) {
            // data[306] tries 12 values, -128 to -117; no match leaves -117.
            data[306]=(byte)i;
            if(sha1_32(data) == 449043357) {
                break;
            }
        }for(int i=49;i<78;i++) {
            data[307]=(byte)i;
            if(sha1_32(data) == 138046272) {
                break;
            }
        }for(int i=43;i<47;i++) {
            // data[308] tries 4 values, 43 to 46; no match leaves 46.
            data[308]=(byte)i;
            if(sha1_32(data) == -1583159966) {
                break;
            }
        }for(int i=-41;i<-19;i++) {
            data[309]=(byte)i;
            if(sha1_32(data) == -67107526) {
                break;
            }
        }for(int i=95;i<114;i++) {
            // data[310] tries 19 values, 95 to 113; no match leaves 113.
            data[310]=(byte)i;
            if(sha1_32(data) == 198059527) {
                break;
            }
        }for(int i=107;i<125;i++) {
            data[311]=(byte)i;
            if(sha1_32(data) == -1997737131) {
                break;
            }
        }for(int i=118;i<128;i++) {
            // data[312] tries 10 values, 118 to 127; no match leaves 127.
            data[312]=(byte)i;
            if(sha1_32(data) == 504864199) {
                break;
            }
        }for(int i=105;i<127;i++) {
            data[313]=(byte)i;
            if(sha1_32(data) == 1706804290) {
                break;
            }
        }for(int i=42;i<61;i++) {
            // data[314] tries 19 values, 42 to 60; no match leaves 60.
            data[314]=(byte)i;
            if(sha1_32(data) == 1684198950) {
                break;
            }
        }for(int i=-43;i<-31;i++) {
            data[315]=(byte)i;
            if(sha1_32(data) == -1421349644) {
                break;
            }
        }for(int i=32;i<51;i++) {
            // data[316] tries 19 values, 32 to 50; no match leaves 50.
            data[316]=(byte)i;
            if(sha1_32(data) == 1064568514) {
                break;
            }
        }for(int i=69;i<86;i++) {
            data[317]=(byte)i;
            if(sha1_32(data) == 1395512104) {
                break;
            }
        }for(int i=13;i<21;i++) {
            // data[318] tries 8 values, 13 to 20; no match leaves 20.
            data[318]=(byte)i;
            if(sha1_32(data) == 902415863) {
                break;
            }
        }for(int i=-116;i<-102;i++) {
            data[319]=(byte)i;
            if(sha1_32(data) == 1441472462) {
                break;
            }
        }for(int i=7;i<24;i++) {
            // data[320] tries 17 values, 7 to 23; no match leaves 23.
            data[320]=(byte)i;
            if(sha1_32(data) == 1571167291) {
                break;
            }
        }for(int i=80;i<94;i++) {
            data[321]=(byte)i;
            if(sha1_32(data) == -2120942374) {
                break;
            }
        }for(int i=41;i<61;i++) {
            // data[322] tries 20 values, 41 to 60; no match leaves 60.
            data[322]=(byte)i;
            if(sha1_32(data) == 668357740) {
                break;
            }
        }for(int i=-56;i<-36;i++) {
            data[323]=(byte)i;
            if(sha1_32(data) == 1946432113) {
                break;
            }
        }for(int i=84;i<103;i++) {
            // data[324] tries 19 values, 84 to 102; no match leaves 102.
            data[324]=(byte)i;
            if(sha1_32(data) == -237989390) {
                break;
            }
        }for(int i=-77;i<-55;i++) {
            data[325]=(byte)i;
            if(sha1_32(data) == -1498813121) {
                break;
            }
        }for(int i=18;i<24;i++) {
            // data[326] tries 6 values, 18 to 23; no match leaves 23.
            data[326]=(byte)i;
            if(sha1_32(data) == -1343395122) {
                break;
            }
        }for(int i=21;i<30;i++) {
            data[327]=(byte)i;
            if(sha1_32(data) == 170303913) {
                break;
            }
        }for(int i=-45;i<-31;i++) {
            // data[328] tries 14 values, -45 to -32; no match leaves -32.
            data[328]=(byte)i;
            if(sha1_32(data) == 1161254982) {
                break;
            }
        }for(int i=-55;i<-26;i++) {
            data[329]=(byte)i;
            if(sha1_32(data) == 28319625) {
                break;
            }
        }for(int i=-82;i<-66;i++) {
            // data[330] tries 16 values, -82 to -67; no match leaves -67.
            data[330]=(byte)i;
            if(sha1_32(data) == 1027116989) {
                break;
            }
        }for(int i=112;i<125;i++) {
            data[331]=(byte)i;
            if(sha1_32(data) == -1185900967) {
                break;
            }
        }for(int i=79;i<91;i++) {
            // data[332] tries 12 values, 79 to 90; no match leaves 90.
            data[332]=(byte)i;
            if(sha1_32(data) == 1204019519) {
                break;
            }
        }for(int i=62;i<69;i++) {
            data[333]=(byte)i;
            if(sha1_32(data) == 1516576027) {
                break;
            }
        }for(int i=69;i<85;i++) {
            // data[334] tries 16 values, 69 to 84; no match leaves 84.
            data[334]=(byte)i;
            if(sha1_32(data) == -530960408) {
                break;
            }
        }for(int i=9;i<33;i++) {
            data[335]=(byte)i;
            if(sha1_32(data) == 801109) {
                break;
            }
        }for(int i=-103;i<-88;i++) {
            // data[336] tries 15 values, -103 to -89; no match leaves -89.
            data[336]=(byte)i;
            if(sha1_32(data) == -937124385) {
                break;
            }
        }for(int i=54;i<71;i++) {
            data[337]=(byte)i;
            if(sha1_32(data) == 2065354825) {
                break;
            }
        }for(int i=11;i<20;i++) {
            // data[338] tries 9 values, 11 to 19; no match leaves 19.
            data[338]=(byte)i;
            if(sha1_32(data) == 855143070) {
                break;
            }
        }for(int i=59;i<67;i++) {
            data[339]=(byte)i;
            if(sha1_32(data) == -595548027) {
                break;
            }
        }for(int i=-88;i<-83;i++) {
            // data[340] tries 5 values, -88 to -84; no match leaves -84.
            data[340]=(byte)i;
            if(sha1_32(data) == -1655594958) {
                break;
            }
        }for(int i=-60;i<-46;i++) {
            data[341]=(byte)i;
            if(sha1_32(data) == -1235936506) {
                break;
            }
        }for(int i=-24;i<-20;i++) {
            // data[342] tries 4 values, -24 to -21; no match leaves -21.
            data[342]=(byte)i;
            if(sha1_32(data) == 283083508) {
                break;
            }
        }for(int i=35;i<37;i++) {
            // data[343] picks between 35 and 36 only; 36 stays if neither hash matches.
            data[343]=(byte)i;
            if(sha1_32(data) == 1517338179) {
                break;
            }
        }for(int i=-48;i<-32;i++) {
            // data[344] tries 16 values, -48 to -33; no match leaves -33.
            data[344]=(byte)i;
            if(sha1_32(data) == 620935500) {
                break;
            }
        }for(int i=37;i<50;i++) {
            data[345]=(byte)i;
            if(sha1_32(data) == -259207934) {
                break;
            }
        }for(int i=13;i<18;i++) {
            // data[346] tries 5 values, 13 to 17; no match leaves 17.
            data[346]=(byte)i;
            if(sha1_32(data) == -654879002) {
                break;
            }
        }for(int i=36;i<43;i++) {
            data[347]=(byte)i;
            if(sha1_32(data) == 1862046285) {
                break;
            }
        }for(int i=-57;i<-37;i++) {
            // data[348] tries 20 values, -57 to -38; no match leaves -38.
            data[348]=(byte)i;
            if(sha1_32(data) == 1023223415) {
                break;
            }
        }for(int i=6;i<13;i++) {
            data[349]=(byte)i;
            if(sha1_32(data) == -223719526) {
                break;
            }
        }for(int i=49;i<58;i++) {
            // data[350] tries 9 values, 49 to 57; no match leaves 57.
            data[350]=(byte)i;
            if(sha1_32(data) == -922298796) {
                break;
            }
        }for(int i=67;i<83;i++) {
            data[351]=(byte)i;
            if(sha1_32(data) == -703981994) {
                break;
            }
        }for(int i=-84;i<-77;i++) {
            // data[352] tries 7 values, -84 to -78; no match leaves -78.
            data[352]=(byte)i;
            if(sha1_32(data) == -1648588688) {
                break;
            }
        }for(int i=-121;i<-107;i++) {
            data[353]=(byte)i;
            if(sha1_32(data) == -1030479083) {
                break;
            }
        }for(int i=-80;i<-71;i++) {
            // data[354] tries 9 values, -80 to -72; no match leaves -72.
            data[354]=(byte)i;
            if(sha1_32(data) == 791683209) {
                break;
            }
        }for(int i=93;i<115;i++) {
            data[355]=(byte)i;
            if(sha1_32(data) == -791415025) {
                break;
            }
        }for(int i=-117;i<-106;i++) {
            // data[356] tries 11 values, -117 to -107; no match leaves -107.
            data[356]=(byte)i;
            if(sha1_32(data) == -1313435302) {
                break;
            }
        }for(int i=49;i<76;i++) {
            data[357]=(byte)i;
            if(sha1_32(data) == 1578736515) {
                break;
            }
        }for(int i=69;i<83;i++) {
            // data[358] tries 14 values, 69 to 82; no match leaves 82.
            data[358]=(byte)i;
            if(sha1_32(data) == 541772198) {
                break;
            }
        }for(int i=-105;i<-96;i++) {
            data[359]=(byte)i;
            if(sha1_32(data) == 1724723624) {
                break;
            }
        }for(int i=22;i<46;i++) {
            // data[360] tries 24 values, 22 to 45; no match leaves 45.
            data[360]=(byte)i;
            if(sha1_32(data) == -60534198) {
                break;
            }
        }for(int i=35;i<49;i++) {
            data[361]=(byte)i;
            if(sha1_32(data) == -1550897517) {
                break;
            }
        }for(int i=47;i<59;i++) {
            // data[362] tries 12 values, 47 to 58; no match leaves 58.
            data[362]=(byte)i;
            if(sha1_32(data) == 1480418418) {
                break;
            }
        }for(int i=-11;i<12;i++) {
            data[363]=(byte)i;
            if(sha1_32(data) == -933393320) {
                break;
            }
        }for(int i=-128;i<-117;i++) {
            // data[364] tries 11 values, -128 to -118; no match leaves -118.
            data[364]=(byte)i;
            if(sha1_32(data) == 608274160) {
                break;
            }
        }for(int i=111;i<128;i++) {
            data[365]=(byte)i;
            if(sha1_32(data) == -337498701) {
                break;
            }
        }for(int i=-21;i<-4;i++) {
            // data[366] tries 17 values, -21 to -5; no match leaves -5.
            data[366]=(byte)i;
            if(sha1_32(data) == 2032307572) {
                break;
            }
        }for(int i=13;i<30;i++) {
            data[367]=(byte)i;
            if(sha1_32(data) == -1173726861) {
                break;
            }
        }for(int i=-107;i<-84;i++) {
            // data[368] tries 23 values, -107 to -85; no match leaves -85.
            data[368]=(byte)i;
            if(sha1_32(data) == -592490763) {
                break;
            }
        }for(int i=111;i<128;i++) {
            data[369]=(byte)i;
            if(sha1_32(data) == -1756107904) {
                break;
            }
        }for(int i=21;i<48;i++) {
            // data[370] tries 27 values, 21 to 47; no match leaves 47.
            data[370]=(byte)i;
            if(sha1_32(data) == -143473220) {
                break;
            }
        }for(int i=59;i<77;i++) {
            data[371]=(byte)i;
            if(sha1_32(data) == -891119654) {
                break;
            }
        }for(int i=68;i<87;i++) {
            // data[372] tries 19 values, 68 to 86; no match leaves 86.
            data[372]=(byte)i;
            if(sha1_32(data) == -1025061342) {
                break;
            }
        }for(int i=-63;i<-39;i++) {
            data[373]=(byte)i;
            if(sha1_32(data) == -1839580122) {
                break;
            }
        }for(int i=96;i<110;i++) {
            // data[374] tries 14 values, 96 to 109; no match leaves 109.
            data[374]=(byte)i;
            if(sha1_32(data) == -214423322) {
                break;
            }
        }for(int i=84;i<101;i++) {
            data[375]=(byte)i;
            if(sha1_32(data) == -754630237) {
                break;
            }
        }for(int i=78;i<94;i++) {
            // data[376] tries 16 values, 78 to 93; no match leaves 93.
            data[376]=(byte)i;
            if(sha1_32(data) == 1562560375) {
                break;
            }
        }for(int i=-67;i<-60;i++) {
            data[377]=(byte)i;
            if(sha1_32(data) == 196729181) {
                break;
            }
        }for(int i=56;i<76;i++) {
            // data[378] tries 20 values, 56 to 75; no match leaves 75.
            data[378]=(byte)i;
            if(sha1_32(data) == -1116719310) {
                break;
            }
        }for(int i=92;i<115;i++) {
            data[379]=(byte)i;
            if(sha1_32(data) == -1262951629) {
                break;
            }
        }for(int i=-77;i<-62;i++) {
            // data[380] tries 15 values, -77 to -63; no match leaves -63.
            data[380]=(byte)i;
            if(sha1_32(data) == -2042610568) {
                break;
            }
        }for(int i=-13;i<1;i++) {
            data[381]=(byte)i;
            if(sha1_32(data) == 1563976991) {
                break;
            }
        }for(int i=-115;i<-95;i++) {
            // data[382] tries 20 values, -115 to -96; no match leaves -96.
            data[382]=(byte)i;
            if(sha1_32(data) == -1463063405) {
                break;
            }
        }for(int i=-119;i<-100;i++) {
            data[383]=(byte)i;
            if(sha1_32(data) == 346464669) {
                break;
            }
        }for(int i=91;i<101;i++) {
            // data[384] tries 10 values, 91 to 100; no match leaves 100.
            data[384]=(byte)i;
            if(sha1_32(data) == -1458264596) {
                break;
            }
        }for(int i=-107;i<-100;i++) {
            data[385]=(byte)i;
            if(sha1_32(data) == 1603722043) {
                break;
            }
        }for(int i=-35;i<-15;i++) {
            // data[386] tries 20 values, -35 to -16; no match leaves -16.
            data[386]=(byte)i;
            if(sha1_32(data) == 1889228304) {
                break;
            }
        }for(int i=46;i<70;i++) {
            data[387]=(byte)i;
            if(sha1_32(data) == -459803863) {
                break;
            }
        }for(int i=-13;i<5;i++) {
            // data[388] tries 18 values, -13 to 4; no match leaves 4.
            data[388]=(byte)i;
            if(sha1_32(data) == 1809307048) {
                break;
            }
        }for(int i=-128;i<-121;i++) {
            data[389]=(byte)i;
            if(sha1_32(data) == 1404620603) {
                break;
            }
        }for(int i=54;i<71;i++) {
            // data[390] tries 17 values, 54 to 70; no match leaves 70.
            data[390]=(byte)i;
            if(sha1_32(data) == 1617908048) {
                break;
            }
        }for(int i=-83;i<-71;i++) {
            data[391]=(byte)i;
            if(sha1_32(data) == 456752849) {
                break;
            }
        }for(int i=47;i<68;i++) {
            // data[392] tries 21 values, 47 to 67; no match leaves 67.
            data[392]=(byte)i;
            if(sha1_32(data) == 266383506) {
                break;
            }
        }for(int i=-95;i<-85;i++) {
            data[393]=(byte)i;
            if(sha1_32(data) == -586665223) {
                break;
            }
        }for(int i=-34;i<-23;i++) {
            // data[394] tries 11 values, -34 to -24; no match leaves -24.
            data[394]=(byte)i;
            if(sha1_32(data) == -112642497) {
                break;
            }
        }for(int i=54;i<66;i++) {
            data[395]=(byte)i;
            if(sha1_32(data) == 257551676) {
                break;
            }
        }for(int i=-45;i<-16;i++) {
            // data[396] tries 29 values, -45 to -17; no match leaves -17.
            data[396]=(byte)i;
            if(sha1_32(data) == 155188597) {
                break;
            }
        }for(int i=107;i<118;i++) {
            data[397]=(byte)i;
            if(sha1_32(data) == 472957621) {
                break;
            }
        }for(int i=-87;i<-66;i++) {
            // data[398] tries 21 values, -87 to -67; no match leaves -67.
            data[398]=(byte)i;
            if(sha1_32(data) == -214295272) {
                break;
            }
        }for(int i=-23;i<-15;i++) {
            data[399]=(byte)i;
            if(sha1_32(data) == 649090976) {
                break;
            }
        }for(int i=87;i<98;i++) {
            // data[400] tries 11 values, 87 to 97; no match leaves 97.
            data[400]=(byte)i;
            if(sha1_32(data) == -105974994) {
                break;
            }
        }for(int i=-3;i<8;i++) {
            data[401]=(byte)i;
            if(sha1_32(data) == 710741393) {
                break;
            }
        }for(int i=-35;i<-6;i++) {
            // data[402] tries 29 values, -35 to -7; no match leaves -7.
            data[402]=(byte)i;
            if(sha1_32(data) == 1745572057) {
                break;
            }
        }for(int i=-100;i<-79;i++) {
            data[403]=(byte)i;
            if(sha1_32(data) == 867412194) {
                break;
            }
        }for(int i=58;i<74;i++) {
            // data[404] tries 16 values, 58 to 73; no match leaves 73.
            data[404]=(byte)i;
            if(sha1_32(data) == -1930508395) {
                break;
            }
        }for(int i=-26;i<-14;i++) {
            data[405]=(byte)i;
            if(sha1_32(data) == 1322990353) {
                break;
            }
        }for(int i=-25;i<-6;i++) {
            // data[406] tries 19 values, -25 to -7; no match leaves -7.
            data[406]=(byte)i;
            if(sha1_32(data) == 333195499) {
                break;
            }
        }for(int i=48;i<67;i++) {
            data[407]=(byte)i;
            if(sha1_32(data) == 1815266526) {
                break;
            }
        }for(int i=-67;i<-52;i++) {
            // data[408] tries 15 values, -67 to -53; no match leaves -53.
            data[408]=(byte)i;
            if(sha1_32(data) == 291216951) {
                break;
            }
        }for(int i=89;i<107;i++) {
            data[409]=(byte)i;
            if(sha1_32(data) == 1637690773) {
                break;
            }
        }for(int i=-25;i<-13;i++) {
            // data[410] tries 12 values, -25 to -14; no match leaves -14.
            data[410]=(byte)i;
            if(sha1_32(data) == 1687539534) {
                break;
            }
        }for(int i=50;i<68;i++) {
            data[411]=(byte)i;
            if(sha1_32(data) == -2124623809) {
                break;
            }
        }for(int i=-113;i<-96;i++) {
            // data[412] tries 17 values, -113 to -97; no match leaves -97.
            data[412]=(byte)i;
            if(sha1_32(data) == 947247071) {
                break;
            }
        }for(int i=-114;i<-96;i++) {
            data[413]=(byte)i;
            if(sha1_32(data) == 274733784) {
                break;
            }
        }for(int i=8;i<28;i++) {
            // data[414] tries 20 values, 8 to 27; no match leaves 27.
            data[414]=(byte)i;
            if(sha1_32(data) == 1125319617) {
                break;
            }
        }for(int i=75;i<82;i++) {
            data[415]=(byte)i;
            if(sha1_32(data) == 1156299521) {
                break;
            }
        }for(int i=-49;i<-41;i++) {
            // data[416] tries 8 values, -49 to -42; no match leaves -42.
            data[416]=(byte)i;
            if(sha1_32(data) == 1780180510) {
                break;
            }
        }for(int i=-55;i<-33;i++) {
            data[417]=(byte)i;
            if(sha1_32(data) == -1963685563) {
                break;
            }
        }for(int i=75;i<95;i++) {
            // data[418] tries 20 values, 75 to 94; no match leaves 94.
            data[418]=(byte)i;
            if(sha1_32(data) == -2138523917) {
                break;
            }
        }for(int i=12;i<34;i++) {
            data[419]=(byte)i;
            if(sha1_32(data) == -1444053930) {
                break;
            }
        }for(int i=-103;i<-82;i++) {
            // data[420] tries 21 values, -103 to -83; no match leaves -83.
            data[420]=(byte)i;
            if(sha1_32(data) == 496726322) {
                break;
            }
        }for(int i=10;i<30;i++) {
            data[421]=(byte)i;
            if(sha1_32(data) == -463939652) {
                break;
            }
        }for(int i=29;i<53;i++) {
            // data[422] tries 24 values, 29 to 52; no match leaves 52.
            data[422]=(byte)i;
            if(sha1_32(data) == -1649680597) {
                break;
            }
        }for(int i=118;i<128;i++) {
            data[423]=(byte)i;
            if(sha1_32(data) == 581488345) {
                break;
            }
        }for(int i=87;i<104;i++) {
            // data[424] tries 17 values, 87 to 103; no match leaves 103.
            data[424]=(byte)i;
            if(sha1_32(data) == -133383485) {
                break;
            }
        }for(int i=-24;i<-2;i++) {
            data[425]=(byte)i;
            if(sha1_32(data) == 1895866897) {
                break;
            }
        }for(int i=108;i<125;i++) {
            // data[426] tries 17 values, 108 to 124; no match leaves 124.
            data[426]=(byte)i;
            if(sha1_32(data) == -1167938431) {
                break;
            }
        }for(int i=60;i<75;i++) {
            data[427]=(byte)i;
            if(sha1_32(data) == -1105324214) {
                break;
            }
        }for(int i=98;i<111;i++) {
            // data[428] tries 13 values, 98 to 110; no match leaves 110.
            data[428]=(byte)i;
            if(sha1_32(data) == 1989888165) {
                break;
            }
        }for(int i=-74;i<-49;i++) {
            data[429]=(byte)i;
            if(sha1_32(data) == 1546076056) {
                break;
            }
        }for(int i=52;i<83;i++) {
            // data[430] tries 31 values, 52 to 82; no match leaves 82.
            data[430]=(byte)i;
            if(sha1_32(data) == 968749450) {
                break;
            }
        }for(int i=106;i<115;i++) {
            data[431]=(byte)i;
            if(sha1_32(data) == -847423606) {
                break;
            }
        }for(int i=-48;i<-34;i++) {
            // data[432] tries 14 values, -48 to -35; no match leaves -35.
            data[432]=(byte)i;
            if(sha1_32(data) == 759053010) {
                break;
            }
        }for(int i=-89;i<-75;i++) {
            data[433]=(byte)i;
            if(sha1_32(data) == -712436841) {
                break;
            }
        }for(int i=-41;i<-32;i++) {
            // data[434] tries 9 values, -41 to -33; no match leaves -33.
            data[434]=(byte)i;
            if(sha1_32(data) == 369387844) {
                break;
            }
        }for(int i=-95;i<-67;i++) {
            data[435]=(byte)i;
            if(sha1_32(data) == -748559199) {
                break;
            }
        }for(int i=-81;i<-62;i++) {
            // data[436] tries 19 values, -81 to -63; no match leaves -63.
            data[436]=(byte)i;
            if(sha1_32(data) == -1126037588) {
                break;
            }
        }for(int i=-95;i<-80;i++) {
            data[437]=(byte)i;
            if(sha1_32(data) == 1693877714) {
                break;
            }
        }for(int i=57;i<72;i++) {
            // data[438] tries 15 values, 57 to 71; no match leaves 71.
            data[438]=(byte)i;
            if(sha1_32(data) == 2068627978) {
                break;
            }
        }for(int i=-111;i<-85;i++) {
            data[439]=(byte)i;
            if(sha1_32(data) == -1615195190) {
                break;
            }
        }for(int i=67;i<81;i++) {
            // data[440] tries 14 values, 67 to 80; no match leaves 80.
            data[440]=(byte)i;
            if(sha1_32(data) == -1924806788) {
                break;
            }
        }for(int i=-123;i<-105;i++) {
            data[441]=(byte)i;
            if(sha1_32(data) == 2039652517) {
                break;
            }
        }for(int i=-10;i<-6;i++) {
            // data[442] tries 4 values, -10 to -7; no match leaves -7.
            data[442]=(byte)i;
            if(sha1_32(data) == -1033492186) {
                break;
            }
        }for(int i=123;i<127;i++) {
            data[443]=(byte)i;
            if(sha1_32(data) == 868244686) {
                break;
            }
        }for(int i=-18;i<-14;i++) {
            // data[444] tries 4 values, -18 to -15; no match leaves -15.
            data[444]=(byte)i;
            if(sha1_32(data) == -1465542350) {
                break;
            }
        }for(int i=11;i<16;i++) {
            data[445]=(byte)i;
            if(sha1_32(data) == -1565906159) {
                break;
            }
        }for(int i=-14;i<5;i++) {
            // data[446] tries 19 values, -14 to 4; no match leaves 4.
            data[446]=(byte)i;
            if(sha1_32(data) == 950525821) {
                break;
            }
        }for(int i=31;i<37;i++) {
            data[447]=(byte)i;
            if(sha1_32(data) == 792652066) {
                break;
            }
        }for(int i=-38;i<-32;i++) {
            // data[448] tries 6 values, -38 to -33; no match leaves -33.
            data[448]=(byte)i;
            if(sha1_32(data) == 260779440) {
                break;
            }
        }for(int i=-126;i<-107;i++) {
            data[449]=(byte)i;
            if(sha1_32(data) == 5079513) {
                break;
            }
        }for(int i=-116;i<-107;i++) {
            // data[450] tries 9 values, -116 to -108; no match leaves -108.
            data[450]=(byte)i;
            if(sha1_32(data) == 568875428) {
                break;
            }
        }for(int i=-81;i<-76;i++) {
            data[451]=(byte)i;
            if(sha1_32(data) == 1935908816) {
                break;
            }
        }for(int i=29;i<43;i++) {
            // data[452] tries 14 values, 29 to 42; no match leaves 42.
            data[452]=(byte)i;
            if(sha1_32(data) == 1084264932) {
                break;
            }
        }for(int i=-87;i<-72;i++) {
            data[453]=(byte)i;
            if(sha1_32(data) == -1578070973) {
                break;
            }
        }for(int i=-44;i<-32;i++) {
            // data[454] tries 12 values, -44 to -33; no match leaves -33.
            data[454]=(byte)i;
            if(sha1_32(data) == 1652694755) {
                break;
            }
        }for(int i=6;i<25;i++) {
            data[455]=(byte)i;
            if(sha1_32(data) == -1272336788) {
                break;
            }
        }for(int i=2;i<25;i++) {
            // data[456] tries 23 values, 2 to 24; no match leaves 24.
            data[456]=(byte)i;
            if(sha1_32(data) == -303538525) {
                break;
            }
        }for(int i=72;i<86;i++) {
            data[457]=(byte)i;
            if(sha1_32(data) == -816245990) {
                break;
            }
        }for(int i=-69;i<-50;i++) {
            // data[458] tries 19 values, -69 to -51; no match leaves -51.
            data[458]=(byte)i;
            if(sha1_32(data) == -1294566234) {
                break;
            }
        }for(int i=122;i<128;i++) {
            data[459]=(byte)i;
            if(sha1_32(data) == 1019985934) {
                break;
            }
        }for(int i=-77;i<-52;i++) {
            // data[460] tries 25 values, -77 to -53; no match leaves -53.
            data[460]=(byte)i;
            if(sha1_32(data) == -1487130913) {
                break;
            }
        }for(int i=48;i<66;i++) {
            data[461]=(byte)i;
            if(sha1_32(data) == -2030604431) {
                break;
            }
        }for(int i=35;i<46;i++) {
            // data[462] tries 11 values, 35 to 45; no match leaves 45.
            data[462]=(byte)i;
            if(sha1_32(data) == 46605462) {
                break;
            }
        }for(int i=35;i<47;i++) {
            data[463]=(byte)i;
            if(sha1_32(data) == 1971036902) {
                break;
            }
        }for(int i=-72;i<-53;i++) {
            // data[464] tries 19 values, -72 to -54; no match leaves -54.
            data[464]=(byte)i;
            if(sha1_32(data) == -1661242249) {
                break;
            }
        }for(int i=-128;i<-126;i++) {
            // data[465] can only become -128 or -127; -127 stays when neither hash matches.
            data[465]=(byte)i;
            if(sha1_32(data) == -584514066) {
                break;
            }
        }for(int i=10;i<22;i++) {
            // data[466] tries 12 values, 10 to 21; no match leaves 21.
            data[466]=(byte)i;
            if(sha1_32(data) == 1183113445) {
                break;
            }
        }for(int i=97;i<116;i++) {
            data[467]=(byte)i;
            if(sha1_32(data) == 1919840) {
                break;
            }
        }for(int i=-115;i<-102;i++) {
            // data[468] tries 13 values, -115 to -103; no match leaves -103.
            data[468]=(byte)i;
            if(sha1_32(data) == 1975979985) {
                break;
            }
        }for(int i=60;i<71;i++) {
            data[469]=(byte)i;
            if(sha1_32(data) == 1850946026) {
                break;
            }
        }for(int i=-6;i<14;i++) {
            // data[470] tries 20 values, -6 to 13; no match leaves 13.
            data[470]=(byte)i;
            if(sha1_32(data) == -1316083435) {
                break;
            }
        }for(int i=-108;i<-78;i++) {
            data[471]=(byte)i;
            if(sha1_32(data) == -1916874391) {
                break;
            }
        }for(int i=79;i<89;i++) {
            // data[472] tries 10 values, 79 to 88; no match leaves 88.
            data[472]=(byte)i;
            if(sha1_32(data) == -1374433710) {
                break;
            }
        }for(int i=-18;i<-2;i++) {
            data[473]=(byte)i;
            if(sha1_32(data) == 929746659) {
                break;
            }
        }for(int i=-109;i<-98;i++) {
            // data[474] tries 11 values, -109 to -99; no match leaves -99.
            data[474]=(byte)i;
            if(sha1_32(data) == -1599050766) {
                break;
            }
        }for(int i=-128;i<-101;i++) {
            data[475]=(byte)i;
            if(sha1_32(data) == 689808521) {
                break;
            }
        }for(int i=-117;i<-101;i++) {
            // data[476] tries 16 values, -117 to -102; no match leaves -102.
            data[476]=(byte)i;
            if(sha1_32(data) == 958383664) {
                break;
            }
        }for(int i=21;i<33;i++) {
            data[477]=(byte)i;
            if(sha1_32(data) == -413823911) {
                break;
            }
        }for(int i=-124;i<-120;i++) {
            // data[478] tries 4 values, -124 to -121; no match leaves -121.
            data[478]=(byte)i;
            if(sha1_32(data) == 192690534) {
                break;
            }
        }for(int i=68;i<85;i++) {
            data[479]=(byte)i;
            if(sha1_32(data) == -1511763717) {
                break;
            }
        }for(int i=-40;i<-25;i++) {
            // data[480] tries 15 values, -40 to -26; no match leaves -26.
            data[480]=(byte)i;
            if(sha1_32(data) == -1478229371) {
                break;
            }
        }for(int i=-68;i<-58;i++) {
            data[481]=(byte)i;
            if(sha1_32(data) == -411598882) {
                break;
            }
        }for(int i=-104;i<-85;i++) {
            // data[482] tries 19 values, -104 to -86; no match leaves -86.
            data[482]=(byte)i;
            if(sha1_32(data) == 1609758256) {
                break;
            }
        }for(int i=-59;i<-37;i++) {
            data[483]=(byte)i;
            if(sha1_32(data) == 954081311) {
                break;
            }
        }for(int i=18;i<31;i++) {
            // data[484] tries 13 values, 18 to 30; no match leaves 30.
            data[484]=(byte)i;
            if(sha1_32(data) == -2081633831) {
                break;
            }
        }for(int i=-108;i<-101;i++) {
            data[485]=(byte)i;
            if(sha1_32(data) == -2132288451) {
                break;
            }
        }for(int i=51;i<61;i++) {
            // data[486] tries 10 values, 51 to 60; no match leaves 60.
            data[486]=(byte)i;
            if(sha1_32(data) == 521342076) {
                break;
            }
        }for(int i=-23;i<0;i++) {
            data[487]=(byte)i;
            if(sha1_32(data) == -1741677840) {
                break;
            }
        }for(int i=-44;i<-31;i++) {
            // data[488] tries 13 values, -44 to -32; no match leaves -32.
            data[488]=(byte)i;
            if(sha1_32(data) == -117022665) {
                break;
            }
        }for(int i=-84;i<-68;i++) {
            data[489]=(byte)i;
            if(sha1_32(data) == 220797822) {
                break;
            }
        }for(int i=-91;i<-74;i++) {
            // data[490] tries 17 values, -91 to -75; no match leaves -75.
            data[490]=(byte)i;
            if(sha1_32(data) == 1001704576) {
                break;
            }
        }for(int i=23;i<33;i++) {
            data[491]=(byte)i;
            if(sha1_32(data) == 40411270) {
                break;
            }
        }for(int i=-72;i<-62;i++) {
            // data[492] tries 10 values, -72 to -63; no match leaves -63.
            data[492]=(byte)i;
            if(sha1_32(data) == 735084226) {
                break;
            }
        }for(int i=-53;i<-36;i++) {
            data[493]=(byte)i;
            if(sha1_32(data) == 1713444344) {
                break;
            }
        }for(int i=-119;i<-106;i++) {
            // data[494] tries 13 values, -119 to -107; no match leaves -107.
            data[494]=(byte)i;
            if(sha1_32(data) == 2072782171) {
                break;
            }
        }for(int i=-40;i<-17;i++) {
            data[495]=(byte)i;
            if(sha1_32(data) == 1819278912) {
                break;
            }
        }for(int i=-34;i<-24;i++) {
            // data[496] tries 10 values, -34 to -25; no match leaves -25.
            data[496]=(byte)i;
            if(sha1_32(data) == 54878522) {
                break;
            }
        }for(int i=-12;i<3;i++) {
            data[497]=(byte)i;
            if(sha1_32(data) == 2013336358) {
                break;
            }
        }for(int i=94;i<100;i++) {
            // data[498] tries 6 values, 94 to 99; no match leaves 99.
            data[498]=(byte)i;
            if(sha1_32(data) == -292441684) {
                break;
            }
        }for(int i=-7;i<4;i++) {
            data[499]=(byte)i;
            if(sha1_32(data) == 1781321258) {
                break;
            }
        }for(int i=66;i<75;i++) {
            // data[500] tries 9 values, 66 to 74; no match leaves 74.
            data[500]=(byte)i;
            if(sha1_32(data) == 375048770) {
                break;
            }
        }for(int i=-88;i<-86;i++) {
            // data[501] chooses between -88 and -87 only; -87 remains without a match.
            data[501]=(byte)i;
            if(sha1_32(data) == -1169262059) {
                break;
            }
        }for(int i=84;i<109;i++) {
            // data[502] tries 25 values, 84 to 108; no match leaves 108.
            data[502]=(byte)i;
            if(sha1_32(data) == 1509071397) {
                break;
            }
        }for(int i=-128;i<-108;i++) {
            data[503]=(byte)i;
            if(sha1_32(data) == 219739267) {
                break;
            }
        }for(int i=71;i<82;i++) {
            // data[504] tries 11 values, 71 to 81; no match leaves 81.
            data[504]=(byte)i;
            if(sha1_32(data) == -186578003) {
                break;
            }
        }for(int i=74;i<80;i++) {
            data[505]=(byte)i;
            if(sha1_32(data) == -1324683513) {
                break;
            }
        }for(int i=-22;i<-16;i++) {
            // data[506] tries 6 values, -22 to -17; no match leaves -17.
            data[506]=(byte)i;
            if(sha1_32(data) == -2089540699) {
                break;
            }
        }for(int i=-74;i<-57;i++) {
            data[507]=(byte)i;
            if(sha1_32(data) == -1887643141) {
                break;
            }
        }for(int i=81;i<97;i++) {
            // data[508] tries 16 values, 81 to 96; no match leaves 96.
            data[508]=(byte)i;
            if(sha1_32(data) == -1949359731) {
                break;
            }
        }for(int i=46;i<69;i++) {
            data[509]=(byte)i;
            if(sha1_32(data) == 139315086) {
                break;
            }
        }for(int i=-71;i<-51;i++) {
            // data[510] tries 20 values, -71 to -52; no match leaves -52.
            data[510]=(byte)i;
            if(sha1_32(data) == -1321916887) {
                break;
            }
        }for(int i=-91;i<-87;i++) {
            data[511]=(byte)i;
            if(sha1_32(data) == -180307526) {
                break;
            }
        }for(int i=-127;i<-109;i++) {
            // data[512] tries 18 values, -127 to -110; no match leaves -110.
            data[512]=(byte)i;
            if(sha1_32(data) == 1861607906) {
                break;
            }
        }for(int i=90;i<94;i++) {
            data[513]=(byte)i;
            if(sha1_32(data) == 1032804087) {
                break;
            }
        }for(int i=-27;i<-12;i++) {
            // data[514] tries 15 values, -27 to -13; no match leaves -13.
            data[514]=(byte)i;
            if(sha1_32(data) == 1646636103) {
                break;
            }
        }for(int i=118;i<125;i++) {
            data[515]=(byte)i;
            if(sha1_32(data) == 1720425987) {
                break;
            }
        }for(int i=-55;i<-45;i++) {
            // data[516] tries 10 values, -55 to -46; no match leaves -46.
            data[516]=(byte)i;
            if(sha1_32(data) == 1854377965) {
                break;
            }
        }for(int i=-77;i<-62;i++) {
            data[517]=(byte)i;
            if(sha1_32(data) == -273968802) {
                break;
            }
        }for(int i=20;i<42;i++) {
            // data[518] tries 22 values, 20 to 41; no match leaves 41.
            data[518]=(byte)i;
            if(sha1_32(data) == 1812891767) {
                break;
            }
        }for(int i=39;i<61;i++) {
            data[519]=(byte)i;
            if(sha1_32(data) == -780138455) {
                break;
            }
        }for(int i=23;i<33;i++) {
            // data[520] tries 10 values, 23 to 32; no match leaves 32.
            data[520]=(byte)i;
            if(sha1_32(data) == -1999105969) {
                break;
            }
        }for(int i=16;i<31;i++) {
            data[521]=(byte)i;
            if(sha1_32(data) == 573666075) {
                break;
            }
        }for(int i=39;i<46;i++) {
            // data[522] tries 7 values, 39 to 45; no match leaves 45.
            data[522]=(byte)i;
            if(sha1_32(data) == -168138451) {
                break;
            }
        }for(int i=100;i<128;i++) {
            data[523]=(byte)i;
            if(sha1_32(data) == 2043013445) {
                break;
            }
        }for(int i=-116;i<-114;i++) {
            // data[524] chooses between -116 and -115 only; -115 remains without a match.
            data[524]=(byte)i;
            if(sha1_32(data) == 1804351485) {
                break;
            }
        }for(int i=98;i<122;i++) {
            data[525]=(byte)i;
            if(sha1_32(data) == 1233578736) {
                break;
            }
        }for(int i=-25;i<-6;i++) {
            // data[526] tries 19 values, -25 to -7; no match leaves -7.
            data[526]=(byte)i;
            if(sha1_32(data) == 1220295956) {
                break;
            }
        }for(int i=-79;i<-52;i++) {
            data[527]=(byte)i;
            if(sha1_32(data) == -1187701227) {
                break;
            }
        }for(int i=47;i<49;i++) {
            // data[528] chooses between 47 and 48; 48 remains without a match.
            data[528]=(byte)i;
            if(sha1_32(data) == 1397917258) {
                break;
            }
        }for(int i=-113;i<-103;i++) {
            data[529]=(byte)i;
            if(sha1_32(data) == 389080941) {
                break;
            }
        }for(int i=40;i<49;i++) {
            // data[530] tries 9 values, 40 to 48; no match leaves 48.
            data[530]=(byte)i;
            if(sha1_32(data) == 372404046) {
                break;
            }
        }for(int i=-26;i<-13;i++) {
            data[531]=(byte)i;
            if(sha1_32(data) == -1625236520) {
                break;
            }
        }for(int i=-116;i<-112;i++) {
            // data[532] tries 4 values, -116 to -113; no match leaves -113.
            data[532]=(byte)i;
            if(sha1_32(data) == -919959554) {
                break;
            }
        }for(int i=117;i<128;i++) {
            data[533]=(byte)i;
            if(sha1_32(data) == -692172291) {
                break;
            }
        }for(int i=-126;i<-111;i++) {
            // data[534] tries 15 values, -126 to -112; no match leaves -112.
            data[534]=(byte)i;
            if(sha1_32(data) == 332523334) {
                break;
            }
        }for(int i=-20;i<5;i++) {
            data[535]=(byte)i;
            if(sha1_32(data) == 2024633678) {
                break;
            }
        }for(int i=-65;i<-54;i++) {
            // data[536] tries 11 values, -65 to -55; no match leaves -55.
            data[536]=(byte)i;
            if(sha1_32(data) == -917163271) {
                break;
            }
        }for(int i=32;i<41;i++) {
            data[537]=(byte)i;
            if(sha1_32(data) == -155881777) {
                break;
            }
        }for(int i=-75;i<-67;i++) {
            // data[538] tries 8 values, -75 to -68; no match leaves -68.
            data[538]=(byte)i;
            if(sha1_32(data) == -99306940) {
                break;
            }
        }for(int i=-23;i<-15;i++) {
            data[539]=(byte)i;
            if(sha1_32(data) == -1703284862) {
                break;
            }
        }for(int i=-114;i<-101;i++) {
            // data[540] tries 13 values, -114 to -102; no match leaves -102.
            data[540]=(byte)i;
            if(sha1_32(data) == 1061840022) {
                break;
            }
        }for(int i=-79;i<-65;i++) {
            data[541]=(byte)i;
            if(sha1_32(data) == -1235412427) {
                break;
            }
        }for(int i=105;i<127;i++) {
            // data[542] tries 22 values, 105 to 126; no match leaves 126.
            data[542]=(byte)i;
            if(sha1_32(data) == -1033379850) {
                break;
            }
        }for(int i=60;i<77;i++) {
            data[543]=(byte)i;
            if(sha1_32(data) == 830509871) {
                break;
            }
        }for(int i=29;i<56;i++) {
            // data[544] tries 27 values, 29 to 55; no match leaves 55.
            data[544]=(byte)i;
            if(sha1_32(data) == 1598920642) {
                break;
            }
        }for(int i=-52;i<-36;i++) {
            data[545]=(byte)i;
            if(sha1_32(data) == -1886262280) {
                break;
            }
        }for(int i=33;i<61;i++) {
            // data[546] tries 28 values, 33 to 60; no match leaves 60.
            data[546]=(byte)i;
            if(sha1_32(data) == -1207165533) {
                break;
            }
        }for(int i=-81;i<-67;i++) {
            data[547]=(byte)i;
            if(sha1_32(data) == -504815667) {
                break;
            }
        }for(int i=105;i<118;i++) {
            // data[548] tries 13 values, 105 to 117; no match leaves 117.
            data[548]=(byte)i;
            if(sha1_32(data) == -1670145155) {
                break;
            }
        }for(int i=-97;i<-74;i++) {
            data[549]=(byte)i;
            if(sha1_32(data) == -2103996517) {
                break;
            }
        }for(int i=-24;i<-8;i++) {
            // data[550] tries 16 values, -24 to -9; no match leaves -9.
            data[550]=(byte)i;
            if(sha1_32(data) == 190027805) {
                break;
            }
        }for(int i=8;i<25;i++) {
            data[551]=(byte)i;
            if(sha1_32(data) == -2074024897) {
                break;
            }
        }for(int i=-3;i<10;i++) {
            // data[552] tries 13 values, -3 to 9; no match leaves 9.
            data[552]=(byte)i;
            if(sha1_32(data) == -571622268) {
                break;
            }
        }for(int i=79;i<91;i++) {
            data[553]=(byte)i;
            if(sha1_32(data) == 955520486) {
                break;
            }
        }for(int i=-6;i<-1;i++) {
            // data[554] tries 5 values, -6 to -2; no match leaves -2.
            data[554]=(byte)i;
            if(sha1_32(data) == -1062990815) {
                break;
            }
        }for(int i=-49;i<-35;i++) {
            data[555]=(byte)i;
            if(sha1_32(data) == 1558046126) {
                break;
            }
        }for(int i=89;i<94;i++) {
            // data[556] tries 5 values, 89 to 93; no match leaves 93.
            data[556]=(byte)i;
            if(sha1_32(data) == 46123069) {
                break;
            }
        }for(int i=-115;i<-102;i++) {
            data[557]=(byte)i;
            if(sha1_32(data) == -1664549809) {
                break;
            }
        }for(int i=-65;i<-44;i++) {
            // data[558] tries 21 values, -65 to -45; no match leaves -45.
            data[558]=(byte)i;
            if(sha1_32(data) == -974379577) {
                break;
            }
        }for(int i=-98;i<-81;i++) {
            data[559]=(byte)i;
            if(sha1_32(data) == -2061670504) {
                break;
            }
        }for(int i=-56;i<-32;i++) {
            // data[560] tries 24 values, -56 to -33; no match leaves -33.
            data[560]=(byte)i;
            if(sha1_32(data) == -1862719072) {
                break;
            }
        }for(int i=-102;i<-86;i++) {
            data[561]=(byte)i;
            if(sha1_32(data) == 1881016085) {
                break;
            }
        }for(int i=-5;i<14;i++) {
            // data[562] tries 19 values, -5 to 13; no match leaves 13.
            data[562]=(byte)i;
            if(sha1_32(data) == 1333274962) {
                break;
            }
        }for(int i=72;i<80;i++) {
            data[563]=(byte)i;
            if(sha1_32(data) == -1862496910) {
                break;
            }
        }for(int i=-19;i<-3;i++) {
            // data[564] tries 16 values, -19 to -4; no match leaves -4.
            data[564]=(byte)i;
            if(sha1_32(data) == -237649538) {
                break;
            }
        }for(int i=38;i<51;i++) {
            data[565]=(byte)i;
            if(sha1_32(data) == 133721371) {
                break;
            }
        }for(int i=30;i<46;i++) {
            // data[566] tries 16 values, 30 to 45; no match leaves 45.
            data[566]=(byte)i;
            if(sha1_32(data) == -136124035) {
                break;
            }
        }for(int i=25;i<43;i++) {
            data[567]=(byte)i;
            if(sha1_32(data) == 1008406589) {
                break;
            }
        }for(int i=-106;i<-88;i++) {
            // data[568] tries 18 values, -106 to -89; no match leaves -89.
            data[568]=(byte)i;
            if(sha1_32(data) == -772730270) {
                break;
            }
        }for(int i=47;i<71;i++) {
            data[569]=(byte)i;
            if(sha1_32(data) == 1896910744) {
                break;
            }
        }for(int i=-68;i<-50;i++) {
            // data[570] tries 18 values, -68 to -51; no match leaves -51.
            data[570]=(byte)i;
            if(sha1_32(data) == -798737353) {
                break;
            }
        }for(int i=34;i<37;i++) {
            data[571]=(byte)i;
            if(sha1_32(data) == 1774659365) {
                break;
            }
        }for(int i=-9;i<16;i++) {
            // data[572] tries 25 values, -9 to 15; no match leaves 15.
            data[572]=(byte)i;
            if(sha1_32(data) == -1990338288) {
                break;
            }
        }for(int i=35;i<60;i++) {
            data[573]=(byte)i;
            if(sha1_32(data) == 549911839) {
                break;
            }
        }for(int i=-61;i<-49;i++) {
            // data[574] tries 12 values, -61 to -50; no match leaves -50.
            data[574]=(byte)i;
            if(sha1_32(data) == -2006169775) {
                break;
            }
        }for(int i=-108;i<-90;i++) {
            data[575]=(byte)i;
            if(sha1_32(data) == 1517561899) {
                break;
            }
        }for(int i=-103;i<-82;i++) {
            // data[576] tries 21 values, -103 to -83; no match leaves -83.
            data[576]=(byte)i;
            if(sha1_32(data) == -1327006887) {
                break;
            }
        }for(int i=-128;i<-118;i++) {
            data[577]=(byte)i;
            if(sha1_32(data) == -1308034037) {
                break;
            }
        }for(int i=94;i<105;i++) {
            // data[578] tries 11 values, 94 to 104; no match leaves 104.
            data[578]=(byte)i;
            if(sha1_32(data) == -13133583) {
                break;
            }
        }for(int i=12;i<18;i++) {
            data[579]=(byte)i;
            if(sha1_32(data) == -816244869) {
                break;
            }
        }for(int i=-77;i<-66;i++) {
            // data[580] tries 11 values, -77 to -67; no match leaves -67.
            data[580]=(byte)i;
            if(sha1_32(data) == -768394308) {
                break;
            }
        }for(int i=71;i<84;i++) {
            data[581]=(byte)i;
            if(sha1_32(data) == -83433012) {
                break;
            }
        }for(int i=105;i<121;i++) {
            // data[582] tries 16 values, 105 to 120; no match leaves 120.
            data[582]=(byte)i;
            if(sha1_32(data) == 888634442) {
                break;
            }
        }for(int i=120;i<128;i++) {
            data[583]=(byte)i;
            if(sha1_32(data) == 203281934) {
                break;
            }
        }for(int i=81;i<98;i++) {
            // data[584] tries 17 values, 81 to 97; no match leaves 97.
            data[584]=(byte)i;
            if(sha1_32(data) == -1721049448) {
                break;
            }
        }for(int i=2;i<4;i++) {
            // data[585] chooses between 2 and 3; 3 remains without a match.
            data[585]=(byte)i;
            if(sha1_32(data) == -1030146919) {
                break;
            }
        }for(int i=-46;i<-23;i++) {
            // data[586] tries 23 values, -46 to -24; no match leaves -24.
            data[586]=(byte)i;
            if(sha1_32(data) == 779204107) {
                break;
            }
        }for(int i=-94;i<-73;i++) {
            data[587]=(byte)i;
            if(sha1_32(data) == 1309858220) {
                break;
            }
        }for(int i=55;i<66;i++) {
            // data[588] tries 11 values, 55 to 65; no match leaves 65.
            data[588]=(byte)i;
            if(sha1_32(data) == 1355062668) {
                break;
            }
        }for(int i=7;i<27;i++) {
            data[589]=(byte)i;
            if(sha1_32(data) == -713154917) {
                break;
            }
        }for(int i=44;i<57;i++) {
            // data[590] tries 13 values, 44 to 56; no match leaves 56.
            data[590]=(byte)i;
            if(sha1_32(data) == 85285667) {
                break;
            }
        }for(int i=-16;i<-9;i++) {
            data[591]=(byte)i;
            if(sha1_32(data) == 1833097651) {
                break;
            }
        }for(int i=3;i<20;i++) {
            // data[592] tries 17 values, 3 to 19; no match leaves 19.
            data[592]=(byte)i;
            if(sha1_32(data) == 85968664) {
                break;
            }
        }for(int i=-111;i<-85;i++) {
            data[593]=(byte)i;
            if(sha1_32(data) == 281512742) {
                break;
            }
        }for(int i=65;i<67;i++) {
            // data[594] chooses between 65 and 66; 66 remains without a match.
            data[594]=(byte)i;
            if(sha1_32(data) == -2067673603) {
                break;
            }
        }for(int i=117;i<126;i++) {
            data[595]=(byte)i;
            if(sha1_32(data) == -1936797519) {
                break;
            }
        }for(int i=-66;i<-44;i++) {
            // data[596] tries 22 values, -66 to -45; no match leaves -45.
            data[596]=(byte)i;
            if(sha1_32(data) == -1850270620) {
                break;
            }
        }for(int i=-100;i<-73;i++) {
            data[597]=(byte)i;
            if(sha1_32(data) == -173656988) {
                break;
            }
        }for(int i=42;i<58;i++) {
            // data[598] tries 16 values, 42 to 57; no match leaves 57.
            data[598]=(byte)i;
            if(sha1_32(data) == -571839808) {
                break;
            }
        }for(int i=-86;i<-74;i++) {
            data[599]=(byte)i;
            if(sha1_32(data) == -358748070) {
                break;
            }
        }for(int i=-126;i<-117;i++) {
            // data[600] tries 9 values, -126 to -118; no match leaves -118.
            data[600]=(byte)i;
            if(sha1_32(data) == -2094060966) {
                break;
            }
        }for(int i=-19;i<-6;i++) {
            data[601]=(byte)i;
            if(sha1_32(data) == 123549641) {
                break;
            }
        }for(int i=-26;i<-14;i++) {
            // data[602] tries 12 values, -26 to -15; no match leaves -15.
            data[602]=(byte)i;
            if(sha1_32(data) == -1990219003) {
                break;
            }
        }for(int i=23;i<28;i++) {
            data[603]=(byte)i;
            if(sha1_32(data) == -74559315) {
                break;
            }
        }for(int i=119;i<128;i++) {
            // data[604] tries 9 values, 119 to 127; no match leaves 127.
            data[604]=(byte)i;
            if(sha1_32(data) == -1423149191) {
                break;
            }
        }for(int i=-98;i<-70;i++) {
            data[605]=(byte)i;
            if(sha1_32(data) == 1858289914) {
                break;
            }
        }for(int i=64;i<75;i++) {
            // data[606] tries 11 values, 64 to 74; no match leaves 74.
            data[606]=(byte)i;
            if(sha1_32(data) == -2141513099) {
                break;
            }
        }for(int i=-69;i<-67;i++) {
            // data[607] chooses between -69 and -68; -68 remains without a match.
            data[607]=(byte)i;
            if(sha1_32(data) == -1811275400) {
                break;
            }
        }for(int i=45;i<65;i++) {
            // data[608] tries 20 values, 45 to 64; no match leaves 64.
            data[608]=(byte)i;
            if(sha1_32(data) == 1791778632) {
                break;
            }
        }for(int i=-1;i<25;i++) {
            data[609]=(byte)i;
            if(sha1_32(data) == 538856495) {
                break;
            }
        }for(int i=25;i<41;i++) {
            // data[610] tries 16 values, 25 to 40; no match leaves 40.
            data[610]=(byte)i;
            if(sha1_32(data) == -98247017) {
                break;
            }
        }for(int i=3;i<11;i++) {
            data[611]=(byte)i;
            if(sha1_32(data) == -4716823) {
                break;
            }
        }for(int i=-29;i<-4;i++) {
            // data[612] tries 25 values, -29 to -5; no match leaves -5.
            data[612]=(byte)i;
            if(sha1_32(data) == 735811868) {
                break;
            }
        }for(int i=-28;i<0;i++) {
            data[613]=(byte)i;
            if(sha1_32(data) == 1992211049) {
                break;
            }
        }for(int i=8;i<30;i++) {
            // data[614] tries 22 values, 8 to 29; no match leaves 29.
            data[614]=(byte)i;
            if(sha1_32(data) == 1774817564) {
                break;
            }
        }for(int i=-126;i<-109;i++) {
            data[615]=(byte)i;
            if(sha1_32(data) == 111430253) {
                break;
            }
        }for(int i=-23;i<-7;i++) {
            // data[616] tries 16 values, -23 to -8; no match leaves -8.
            data[616]=(byte)i;
            if(sha1_32(data) == -1164589769) {
                break;
            }
        }for(int i=-123;i<-116;i++) {
            data[617]=(byte)i;
            if(sha1_32(data) == -878961144) {
                break;
            }
        }for(int i=78;i<93;i++) {
            // data[618] tries 15 values, 78 to 92; no match leaves 92.
            data[618]=(byte)i;
            if(sha1_32(data) == 91856879) {
                break;
            }
        }for(int i=88;i<104;i++) {
            data[619]=(byte)i;
            if(sha1_32(data) == 380696975) {
                break;
            }
        }for(int i=10;i<27;i++) {
            // data[620] tries 17 values, 10 to 26; no match leaves 26.
            data[620]=(byte)i;
            if(sha1_32(data) == 1700474032) {
                break;
            }
        }for(int i=-119;i<-101;i++) {
            data[621]=(byte)i;
            if(sha1_32(data) == 973362268) {
                break;
            }
        }for(int i=120;i<128;i++) {
            // data[622] tries 8 values, 120 to 127; no match leaves 127.
            data[622]=(byte)i;
            if(sha1_32(data) == -1495092118) {
                break;
            }
        }for(int i=-29;i<-13;i++) {
            data[623]=(byte)i;
            if(sha1_32(data) == -1068168146) {
                break;
            }
        }for(int i=-116;i<-104;i++) {
            // data[624] tries 12 values, -116 to -105; no match leaves -105.
            data[624]=(byte)i;
            if(sha1_32(data) == -1744349870) {
                break;
            }
        }for(int i=20;i<40;i++) {
            data[625]=(byte)i;
            if(sha1_32(data) == 722264507) {
                break;
            }
        }for(int i=90;i<103;i++) {
            // data[626] tries 13 values, 90 to 102; no match leaves 102.
            data[626]=(byte)i;
            if(sha1_32(data) == -1184316760) {
                break;
            }
        }for(int i=-72;i<-56;i++) {
            data[627]=(byte)i;
            if(sha1_32(data) == 1833153530) {
                break;
            }
        }for(int i=-111;i<-87;i++) {
            // data[628] tries 24 values, -111 to -88; no match leaves -88.
            data[628]=(byte)i;
            if(sha1_32(data) == 2654508) {
                break;
            }
        }for(int i=-108;i<-88;i++) {
            data[629]=(byte)i;
            if(sha1_32(data) == 2120349897) {
                break;
            }
        }for(int i=-90;i<-81;i++) {
            // data[630] tries 9 values, -90 to -82; no match leaves -82.
            data[630]=(byte)i;
            if(sha1_32(data) == -1988853705) {
                break;
            }
        }for(int i=-23;i<-7;i++) {
            data[631]=(byte)i;
            if(sha1_32(data) == -424068470) {
                break;
            }
        }for(int i=-40;i<-18;i++) {
            // data[632] tries 22 values, -40 to -19; no match leaves -19.
            data[632]=(byte)i;
            if(sha1_32(data) == 1791611212) {
                break;
            }
        }for(int i=50;i<58;i++) {
            data[633]=(byte)i;
            if(sha1_32(data) == -575847678) {
                break;
            }
        }for(int i=-1;i<23;i++) {
            // data[634] tries 24 values, -1 to 22; no match leaves 22.
            data[634]=(byte)i;
            if(sha1_32(data) == -11470567) {
                break;
            }
        }for(int i=-118;i<-109;i++) {
            data[635]=(byte)i;
            if(sha1_32(data) == -1371952547) {
                break;
            }
        }for(int i=52;i<78;i++) {
            // data[636] tries 26 values, 52 to 77; no match leaves 77.
            data[636]=(byte)i;
            if(sha1_32(data) == 337983756) {
                break;
            }
        }for(int i=-61;i<-44;i++) {
            data[637]=(byte)i;
            if(sha1_32(data) == -1232874786) {
                break;
            }
        }for(int i=-124;i<-110;i++) {
            // data[638] tries 14 values, -124 to -111; no match leaves -111.
            data[638]=(byte)i;
            if(sha1_32(data) == -1710288043) {
                break;
            }
        }for(int i=25;i<48;i++) {
            data[639]=(byte)i;
            if(sha1_32(data) == -1765408658) {
                break;
            }
        }for(int i=-6;i<-4;i++) {
            // data[640] chooses between -6 and -5; -5 remains without a match.
            data[640]=(byte)i;
            if(sha1_32(data) == 1277056416) {
                break;
            }
        }for(int i=-128;i<-120;i++) {
            data[641]=(byte)i;
            if(sha1_32(data) == -871720101) {
                break;
            }
        }for(int i=33;i<59;i++) {
            // data[642] tries 26 values, 33 to 58; no match leaves 58.
            data[642]=(byte)i;
            if(sha1_32(data) == -1107271933) {
                break;
            }
        }for(int i=28;i<55;i++) {
            data[643]=(byte)i;
            if(sha1_32(data) == -2100850382) {
                break;
            }
        }for(int i=-16;i<2;i++) {
            // data[644] tries 18 values, -16 to 1; no match leaves 1.
            data[644]=(byte)i;
            if(sha1_32(data) == 872771217) {
                break;
            }
        }for(int i=-48;i<-30;i++) {
            data[645]=(byte)i;
            if(sha1_32(data) == -1088538884) {
                break;
            }
        }for(int i=29;i<54;i++) {
            // data[646] tries 25 values, 29 to 53; no match leaves 53.
            data[646]=(byte)i;
            if(sha1_32(data) == -1098999389) {
                break;
            }
        }for(int i=-4;i<13;i++) {
            data[647]=(byte)i;
            if(sha1_32(data) == 1135526596) {
                break;
            }
        }for(int i=110;i<128;i++) {
            // data[648] tries 18 values, 110 to 127; no match leaves 127.
            data[648]=(byte)i;
            if(sha1_32(data) == -1725892482) {
                break;
            }
        }for(int i=-2;i<0;i++) {
            // data[649] chooses between -2 and -1; -1 remains without a match.
            data[649]=(byte)i;
            if(sha1_32(data) == 75427128) {
                break;
            }
        }for(int i=-128;i<-114;i++) {
            // data[650] tries 14 values, -128 to -115; no match leaves -115.
            data[650]=(byte)i;
            if(sha1_32(data) == -336557041) {
                break;
            }
        }for(int i=-48;i<-43;i++) {
            data[651]=(byte)i;
            if(sha1_32(data) == 1386485652) {
                break;
            }
        }for(int i=100;i<118;i++) {
            // data[652] tries 18 values, 100 to 117; no match leaves 117.
            data[652]=(byte)i;
            if(sha1_32(data) == -113813472) {
                break;
            }
        }for(int i=-128;i<-113;i++) {
            data[653]=(byte)i;
            if(sha1_32(data) == -632294090) {
                break;
            }
        }for(int i=-73;i<-52;i++) {
            // data[654] tries 21 values, -73 to -53; no match leaves -53.
            data[654]=(byte)i;
            if(sha1_32(data) == 124676811) {
                break;
            }
        }for(int i=-119;i<-105;i++) {
            data[655]=(byte)i;
            if(sha1_32(data) == 764942123) {
                break;
            }
        }for(int i=38;i<52;i++) {
            // data[656] tries 14 values, 38 to 51; no match leaves 51.
            data[656]=(byte)i;
            if(sha1_32(data) == -277932698) {
                break;
            }
        }for(int i=26;i<41;i++) {
            data[657]=(byte)i;
            if(sha1_32(data) == -1821078742) {
                break;
            }
        }for(int i=50;i<70;i++) {
            // data[658] tries 20 values, 50 to 69; no match leaves 69.
            data[658]=(byte)i;
            if(sha1_32(data) == 1700391963) {
                break;
            }
        }for(int i=66;i<94;i++) {
            data[659]=(byte)i;
            if(sha1_32(data) == -1475903828) {
                break;
            }
        }for(int i=97;i<108;i++) {
            // data[660] tries 11 values, 97 to 107; no match leaves 107.
            data[660]=(byte)i;
            if(sha1_32(data) == 1632169270) {
                break;
            }
        }for(int i=99;i<123;i++) {
            data[661]=(byte)i;
            if(sha1_32(data) == -1840841831) {
                break;
            }
        }for(int i=-99;i<-77;i++) {
            // data[662] tries 22 values, -99 to -78; no match leaves -78.
            data[662]=(byte)i;
            if(sha1_32(data) == -2115793287) {
                break;
            }
        }for(int i=-88;i<-64;i++) {
            data[663]=(byte)i;
            if(sha1_32(data) == -1474754434) {
                break;
            }
        }for(int i=28;i<38;i++) {
            // data[664] tries 10 values, 28 to 37; no match leaves 37.
            data[664]=(byte)i;
            if(sha1_32(data) == -520134364) {
                break;
            }
        }for(int i=-66;i<-49;i++) {
            data[665]=(byte)i;
            if(sha1_32(data) == -1264140365) {
                break;
            }
        }for(int i=68;i<80;i++) {
            // data[666] tries 12 values, 68 to 79; no match leaves 79.
            data[666]=(byte)i;
            if(sha1_32(data) == -1611542406) {
                break;
            }
        }for(int i=-14;i<3;i++) {
            data[667]=(byte)i;
            if(sha1_32(data) == -413712942) {
                break;
            }
        }for(int i=18;i<35;i++) {
            // data[668] tries 17 values, 18 to 34; no match leaves 34.
            data[668]=(byte)i;
            if(sha1_32(data) == 335560152) {
                break;
            }
        }for(int i=77;i<98;i++) {
            data[669]=(byte)i;
            if(sha1_32(data) == 1247271689) {
                break;
            }
        }for(int i=-30;i<-13;i++) {
            // data[670] tries 17 values, -30 to -14; no match leaves -14.
            data[670]=(byte)i;
            if(sha1_32(data) == -1958861223) {
                break;
            }
        }for(int i=116;i<128;i++) {
            data[671]=(byte)i;
            if(sha1_32(data) == 704188599) {
                break;
            }
        }for(int i=94;i<117;i++) {
            // data[672] tries 23 values, 94 to 116; no match leaves 116.
            data[672]=(byte)i;
            if(sha1_32(data) == 1809902705) {
                break;
            }
        }for(int i=-101;i<-79;i++) {
            data[673]=(byte)i;
            if(sha1_32(data) == -1772881207) {
                break;
            }
        }for(int i=94;i<119;i++) {
            // data[674] tries 25 values, 94 to 118; no match leaves 118.
            data[674]=(byte)i;
            if(sha1_32(data) == 946054859) {
                break;
            }
        }for(int i=111;i<128;i++) {
            data[675]=(byte)i;
            if(sha1_32(data) == -734196261) {
                break;
            }
        }for(int i=-71;i<-46;i++) {
            // data[676] tries 25 values, -71 to -47; no match leaves -47.
            data[676]=(byte)i;
            if(sha1_32(data) == -552090988) {
                break;
            }
        }for(int i=92;i<104;i++) {
            data[677]=(byte)i;
            if(sha1_32(data) == 365745046) {
                break;
            }
        }for(int i=-56;i<-35;i++) {
            // data[678] tries 21 values, -56 to -36; no match leaves -36.
            data[678]=(byte)i;
            if(sha1_32(data) == 1805055157) {
                break;
            }
        }for(int i=96;i<120;i++) {
            data[679]=(byte)i;
            if(sha1_32(data) == 1241297241) {
                break;
            }
        }for(int i=93;i<112;i++) {
            // data[680] tries 19 values, 93 to 111; no match leaves 111.
            data[680]=(byte)i;
            if(sha1_32(data) == -1906290899) {
                break;
            }
        }for(int i=83;i<104;i++) {
            data[681]=(byte)i;
            if(sha1_32(data) == 1981259473) {
                break;
            }
        }for(int i=78;i<96;i++) {
            // data[682] tries 18 values, 78 to 95; no match leaves 95.
            data[682]=(byte)i;
            if(sha1_32(data) == -1026052694) {
                break;
            }
        }for(int i=90;i<112;i++) {
            data[683]=(byte)i;
            if(sha1_32(data) == -1178083032) {
                break;
            }
        }for(int i=-61;i<-46;i++) {
            // data[684] tries 15 values, -61 to -47; no match leaves -47.
            data[684]=(byte)i;
            if(sha1_32(data) == 436768820) {
                break;
            }
        }for(int i=96;i<110;i++) {
            data[685]=(byte)i;
            if(sha1_32(data) == -1974177719) {
                break;
            }
        }for(int i=-118;i<-98;i++) {
            // data[686] tries 20 values, -118 to -99; no match leaves -99.
            data[686]=(byte)i;
            if(sha1_32(data) == -1495003987) {
                break;
            }
        }for(int i=12;i<16;i++) {
            data[687]=(byte)i;
            if(sha1_32(data) == -2026102052) {
                break;
            }
        }for(int i=99;i<109;i++) {
            // data[688] tries 10 values, 99 to 108; no match leaves 108.
            data[688]=(byte)i;
            if(sha1_32(data) == 872616450) {
                break;
            }
        }for(int i=-113;i<-104;i++) {
            data[689]=(byte)i;
            if(sha1_32(data) == 58219323) {
                break;
            }
        }for(int i=-43;i<-20;i++) {
            // data[690] tries 23 values, -43 to -21; no match leaves -21.
            data[690]=(byte)i;
            if(sha1_32(data) == -1428209561) {
                break;
            }
        }for(int i=-31;i<-18;i++) {
            data[691]=(byte)i;
            if(sha1_32(data) == 1627962127) {
                break;
            }
        }for(int i=35;i<51;i++) {
            // data[692] tries 16 values, 35 to 50; no match leaves 50.
            data[692]=(byte)i;
            if(sha1_32(data) == 416134032) {
                break;
            }
        }for(int i=80;i<101;i++) {
            data[693]=(byte)i;
            if(sha1_32(data) == -1124599185) {
                break;
            }
        }for(int i=-95;i<-77;i++) {
            // data[694] tries 18 values, -95 to -78; no match leaves -78.
            data[694]=(byte)i;
            if(sha1_32(data) == 423839674) {
                break;
            }
        }for(int i=-17;i<-6;i++) {
            data[695]=(byte)i;
            if(sha1_32(data) == -622442403) {
                break;
            }
        }for(int i=62;i<81;i++) {
            // data[696] tries 19 values, 62 to 80; no match leaves 80.
            data[696]=(byte)i;
            if(sha1_32(data) == -2029636340) {
                break;
            }
        }for(int i=55;i<64;i++) {
            data[697]=(byte)i;
            if(sha1_32(data) == -737911533) {
                break;
            }
        }for(int i=-65;i<-38;i++) {
            // data[698] tries 27 values, -65 to -39; no match leaves -39.
            data[698]=(byte)i;
            if(sha1_32(data) == -2068281044) {
                break;
            }
        }for(int i=86;i<96;i++) {
            data[699]=(byte)i;
            if(sha1_32(data) == -46490585) {
                break;
            }
        }for(int i=-6;i<14;i++) {
            // data[700] tries 20 values, -6 to 13; no match leaves 13.
            data[700]=(byte)i;
            if(sha1_32(data) == 884428176) {
                break;
            }
        }for(int i=102;i<112;i++) {
            data[701]=(byte)i;
            if(sha1_32(data) == 155182123) {
                break;
            }
        }for(int i=-32;i<-20;i++) {
            // data[702] tries 12 values, -32 to -21; no match leaves -21.
            data[702]=(byte)i;
            if(sha1_32(data) == -488195751) {
                break;
            }
        }for(int i=104;i<107;i++) {
            data[703]=(byte)i;
            if(sha1_32(data) == 337944579) {
                break;
            }
        }for(int i=120;i<128;i++) {
            // data[704] tries 8 values, 120 to 127; no match leaves 127.
            data[704]=(byte)i;
            if(sha1_32(data) == 247706386) {
                break;
            }
        }for(int i=46;i<68;i++) {
            data[705]=(byte)i;
            if(sha1_32(data) == -1291495251) {
                break;
            }
        }for(int i=32;i<58;i++) {
            // data[706] tries 26 values, 32 to 57; no match leaves 57.
            data[706]=(byte)i;
            if(sha1_32(data) == -527571943) {
                break;
            }
        }for(int i=52;i<54;i++) {
            // data[707] chooses between 52 and 53; 53 remains without a match.
            data[707]=(byte)i;
            if(sha1_32(data) == 1066011896) {
                break;
            }
        }for(int i=-112;i<-91;i++) {
            // data[708] tries 21 values, -112 to -92; no match leaves -92.
            data[708]=(byte)i;
            if(sha1_32(data) == 1646869028) {
                break;
            }
        }for(int i=-128;i<-111;i++) {
            data[709]=(byte)i;
            if(sha1_32(data) == -1483598262) {
                break;
            }
        }for(int i=76;i<91;i++) {
            // data[710] tries 15 values, 76 to 90; no match leaves 90.
            data[710]=(byte)i;
            if(sha1_32(data) == 879681576) {
                break;
            }
        }for(int i=-90;i<-69;i++) {
            data[711]=(byte)i;
            if(sha1_32(data) == 1457109832) {
                break;
            }
        }for(int i=-78;i<-70;i++) {
            // data[712] tries 8 values, -78 to -71; no match leaves -71.
            data[712]=(byte)i;
            if(sha1_32(data) == -1785189415) {
                break;
            }
        }for(int i=-63;i<-50;i++) {
            data[713]=(byte)i;
            if(sha1_32(data) == -1624240780) {
                break;
            }
        }for(int i=119;i<128;i++) {
            // data[714] tries 9 values, 119 to 127; no match leaves 127.
            data[714]=(byte)i;
            if(sha1_32(data) == -1699850884) {
                break;
            }
        }for(int i=38;i<40;i++) {
            // data[715] chooses between 38 and 39; 39 remains without a match.
            data[715]=(byte)i;
            if(sha1_32(data) == -887269604) {
                break;
            }
        }for(int i=43;i<48;i++) {
            // data[716] tries 5 values, 43 to 47; no match leaves 47.
            data[716]=(byte)i;
            if(sha1_32(data) == -1739079765) {
                break;
            }
        }for(int i=69;i<87;i++) {
            data[717]=(byte)i;
            if(sha1_32(data) == 711482718) {
                break;
            }
        }for(int i=44;i<62;i++) {
            // data[718] tries 18 values, 44 to 61; no match leaves 61.
            data[718]=(byte)i;
            if(sha1_32(data) == 2011859376) {
                break;
            }
        }for(int i=8;i<25;i++) {
            data[719]=(byte)i;
            if(sha1_32(data) == 1463450270) {
                break;
            }
        }for(int i=-11;i<1;i++) {
            // data[720] tries 12 values, -11 to 0; no match leaves 0, which equals the byte's
            // starting value.
            data[720]=(byte)i;
            if(sha1_32(data) == 1936138172) {
                break;
            }
        }for(int i=50;i<58;i++) {
            data[721]=(byte)i;
            if(sha1_32(data) == 1611706365) {
                break;
            }
        }for(int i=26;i<43;i++) {
            // data[722] tries 17 values, 26 to 42; no match leaves 42.
            data[722]=(byte)i;
            if(sha1_32(data) == 862092733) {
                break;
            }
        }for(int i=90;i<101;i++) {
            data[723]=(byte)i;
            if(sha1_32(data) == 1890426880) {
                break;
            }
        }for(int i=-114;i<-100;i++) {
            // data[724] tries 14 values, -114 to -101; no match leaves -101.
            data[724]=(byte)i;
            if(sha1_32(data) == 145639827) {
                break;
            }
        }for(int i=-22;i<2;i++) {
            data[725]=(byte)i;
            if(sha1_32(data) == 1950552229) {
                break;
            }
        }for(int i=45;i<65;i++) {
            // data[726] tries 20 values, 45 to 64; no match leaves 64.
            data[726]=(byte)i;
            if(sha1_32(data) == -1393914444) {
                break;
            }
        }for(int i=-108;i<-90;i++) {
            data[727]=(byte)i;
            if(sha1_32(data) == -1639837723) {
                break;
            }
        }for(int i=-109;i<-85;i++) {
            // data[728] tries 24 values, -109 to -86; no match leaves -86.
            data[728]=(byte)i;
            if(sha1_32(data) == 1377352039) {
                break;
            }
        }for(int i=10;i<29;i++) {
            data[729]=(byte)i;
            if(sha1_32(data) == -19794877) {
                break;
            }
        }for(int i=-121;i<-115;i++) {
            // data[730] tries 6 values, -121 to -116; no match leaves -116.
            data[730]=(byte)i;
            if(sha1_32(data) == 1847996308) {
                break;
            }
        }for(int i=74;i<90;i++) {
            data[731]=(byte)i;
            if(sha1_32(data) == -2076430493) {
                break;
            }
        }for(int i=-6;i<9;i++) {
            // data[732] tries 15 values, -6 to 8; no match leaves 8.
            data[732]=(byte)i;
            if(sha1_32(data) == 197030650) {
                break;
            }
        }for(int i=74;i<89;i++) {
            data[733]=(byte)i;
            if(sha1_32(data) == 2012659483) {
                break;
            }
        }for(int i=-62;i<-43;i++) {
            // data[734] tries 19 values, -62 to -44; no match leaves -44.
            data[734]=(byte)i;
            if(sha1_32(data) == 2080720245) {
                break;
            }
        }for(int i=-9;i<5;i++) {
            data[735]=(byte)i;
            if(sha1_32(data) == -764038270) {
                break;
            }
        }for(int i=93;i<111;i++) {
            // data[736] tries 18 values, 93 to 110; no match leaves 110.
            data[736]=(byte)i;
            if(sha1_32(data) == 1820018989) {
                break;
            }
        }for(int i=-20;i<-9;i++) {
            data[737]=(byte)i;
            if(sha1_32(data) == -118714645) {
                break;
            }
        }for(int i=-105;i<-88;i++) {
            // data[738] tries 17 values, -105 to -89; no match leaves -89.
            data[738]=(byte)i;
            if(sha1_32(data) == -1141441973) {
                break;
            }
        }for(int i=113;i<128;i++) {
            data[739]=(byte)i;
            if(sha1_32(data) == -45115438) {
                break;
            }
        }for(int i=-70;i<-60;i++) {
            // data[740] tries 10 values, -70 to -61; no match leaves -61.
            data[740]=(byte)i;
            if(sha1_32(data) == -942201279) {
                break;
            }
        }for(int i=-115;i<-102;i++) {
            data[741]=(byte)i;
            if(sha1_32(data) == -694173071) {
                break;
            }
        }for(int i=-102;i<-92;i++) {
            // data[742] tries 10 values, -102 to -93; no match leaves -93.
            data[742]=(byte)i;
            if(sha1_32(data) == -1132600753) {
                break;
            }
        }for(int i=85;i<114;i++) {
            data[743]=(byte)i;
            if(sha1_32(data) == -588408815) {
                break;
            }
        }for(int i=117;i<128;i++) {
            // data[744] tries 11 values, 117 to 127; no match leaves 127.
            data[744]=(byte)i;
            if(sha1_32(data) == -2135103879) {
                break;
            }
        }for(int i=43;i<55;i++) {
            data[745]=(byte)i;
            if(sha1_32(data) == -2137378125) {
                break;
            }
        }for(int i=-32;i<-10;i++) {
            // data[746] tries 22 values, -32 to -11; no match leaves -11.
            data[746]=(byte)i;
            if(sha1_32(data) == -1177125663) {
                break;
            }
        }for(int i=-62;i<-48;i++) {
            data[747]=(byte)i;
            if(sha1_32(data) == 1904305133) {
                break;
            }
        }for(int i=59;i<68;i++) {
            // data[748] tries 9 values, 59 to 67; no match leaves 67.
            data[748]=(byte)i;
            if(sha1_32(data) == 852814093) {
                break;
            }
        }for(int i=-35;i<-27;i++) {
            data[749]=(byte)i;
            if(sha1_32(data) == -1001823187) {
                break;
            }
        }for(int i=-86;i<-73;i++) {
            // data[750] tries 13 values, -86 to -74, against -4360840, the same target the next
            // step uses; the next loop depends on the state this one leaves.
            data[750]=(byte)i;
            if(sha1_32(data) == -4360840) {
                break;
            }
        }for(int i=-7;i<12;i++) {
            // The target repeats data[750]'s. While data[751] still holds 0, the buffer is exactly
            // what the previous step matched, so if that step matched, the trial i = 0 reproduces
            // its hash. The first match among -7 to 11 therefore comes no later than 0, and
            // data[751] ends as 0 unless one of -7 to -1 also matches.
            data[751]=(byte)i;
            if(sha1_32(data) == -4360840) {
                break;
            }
        }for(int i=-14;i<-8;i++) {
            // data[752] tries 6 values, -14 to -9; no match leaves -9.
            data[752]=(byte)i;
            if(sha1_32(data) == -552014441) {
                break;
            }
        }for(int i=-94;i<-77;i++) {
            data[753]=(byte)i;
            if(sha1_32(data) == 868693681) {
                break;
            }
        }for(int i=-101;i<-95;i++) {
            // data[754] tries 6 values, -101 to -96; no match leaves -96.
            data[754]=(byte)i;
            if(sha1_32(data) == 1421122024) {
                break;
            }
        }for(int i=57;i<65;i++) {
            data[755]=(byte)i;
            if(sha1_32(data) == -1567162071) {
                break;
            }
        }for(int i=-72;i<-54;i++) {
            // data[756] tries 18 values, -72 to -55; no match leaves -55.
            data[756]=(byte)i;
            if(sha1_32(data) == 478082425) {
                break;
            }
        }for(int i=-59;i<-33;i++) {
            data[757]=(byte)i;
            if(sha1_32(data) == 737003468) {
                break;
            }
        }for(int i=3;i<20;i++) {
            // data[758] tries 17 values, 3 to 19; no match leaves 19.
            data[758]=(byte)i;
            if(sha1_32(data) == 1396082874) {
                break;
            }
        }for(int i=43;i<55;i++) {
            data[759]=(byte)i;
            if(sha1_32(data) == 796952339) {
                break;
            }
        }for(int i=-79;i<-58;i++) {
            // data[760] tries 21 values, -79 to -59; no match leaves -59.
            data[760]=(byte)i;
            if(sha1_32(data) == 1992610373) {
                break;
            }
        }for(int i=72;i<97;i++) {
            data[761]=(byte)i;
            if(sha1_32(data) == -899932067) {
                break;
            }
        }for(int i=-89;i<-71;i++) {
            // data[762] tries 18 values, -89 to -72; no match leaves -72.
            data[762]=(byte)i;
            if(sha1_32(data) == 539381815) {
                break;
            }
        }for(int i=-71;i<-54;i++) {
            data[763]=(byte)i;
            if(sha1_32(data) == -1772340290) {
                break;
            }
        }for(int i=-128;i<-112;i++) {
            // data[764] tries 16 values, -128 to -113; no match leaves -113.
            data[764]=(byte)i;
            if(sha1_32(data) == 248118349) {
                break;
            }
        }for(int i=52;i<76;i++) {
            data[765]=(byte)i;
            if(sha1_32(data) == 1425354924) {
                break;
            }
        }for(int i=5;i<13;i++) {
            // data[766] tries 8 values, 5 to 12; no match leaves 12.
            data[766]=(byte)i;
            if(sha1_32(data) == -1753544873) {
                break;
            }
        }for(int i=111;i<128;i++) {
            data[767]=(byte)i;
            if(sha1_32(data) == 428598762) {
                break;
            }
        }for(int i=97;i<116;i++) {
            // data[768] tries 19 values, 97 to 115; no match leaves 115.
            data[768]=(byte)i;
            if(sha1_32(data) == 1128731138) {
                break;
            }
        }for(int i=-41;i<-33;i++) {
            data[769]=(byte)i;
            if(sha1_32(data) == 224476060) {
                break;
            }
        }for(int i=39;i<61;i++) {
            // data[770] tries 22 values, 39 to 60; no match leaves 60.
            data[770]=(byte)i;
            if(sha1_32(data) == 562796054) {
                break;
            }
        }for(int i=-122;i<-108;i++) {
            data[771]=(byte)i;
            if(sha1_32(data) == -1168480560) {
                break;
            }
        }for(int i=-111;i<-106;i++) {
            // data[772] tries 5 values, -111 to -107; no match leaves -107.
            data[772]=(byte)i;
            if(sha1_32(data) == -1282021086) {
                break;
            }
        }for(int i=-5;i<13;i++) {
            data[773]=(byte)i;
            if(sha1_32(data) == 387079514) {
                break;
            }
        }for(int i=-65;i<-36;i++) {
            // data[774] tries 29 values, -65 to -37; no match leaves -37.
            data[774]=(byte)i;
            if(sha1_32(data) == -1022662570) {
                break;
            }
        }for(int i=97;i<103;i++) {
            data[775]=(byte)i;
            if(sha1_32(data) == -529715237) {
                break;
            }
        }for(int i=-14;i<11;i++) {
            // data[776] tries 25 values, -14 to 10; no match leaves 10.
            data[776]=(byte)i;
            if(sha1_32(data) == -584673328) {
                break;
            }
        }for(int i=110;i<118;i++) {
            data[777]=(byte)i;
            if(sha1_32(data) == -765080740) {
                break;
            }
        }for(int i=-86;i<-82;i++) {
            // data[778] tries 4 values, -86 to -83; no match leaves -83.
            data[778]=(byte)i;
            if(sha1_32(data) == -907140178) {
                break;
            }
        }for(int i=57;i<78;i++) {
            data[779]=(byte)i;
            if(sha1_32(data) == 1197022842) {
                break;
            }
        }for(int i=44;i<66;i++) {
            // data[780] tries 22 values, 44 to 65; no match leaves 65.
            data[780]=(byte)i;
            if(sha1_32(data) == 150964429) {
                break;
            }
        }for(int i=54;i<81;i++) {
            data[781]=(byte)i;
            if(sha1_32(data) == -1898315889) {
                break;
            }
        }for(int i=-102;i<-89;i++) {
            // data[782] tries 13 values, -102 to -90; no match leaves -90.
            data[782]=(byte)i;
            if(sha1_32(data) == 758491355) {
                break;
            }
        }for(int i=-91;i<-77;i++) {
            data[783]=(byte)i;
            if(sha1_32(data) == 1380734553) {
                break;
            }
        }for(int i=-35;i<-16;i++) {
            // data[784] tries 19 values, -35 to -17; no match leaves -17.
            data[784]=(byte)i;
            if(sha1_32(data) == -258732269) {
                break;
            }
        }for(int i=60;i<66;i++) {
            data[785]=(byte)i;
            if(sha1_32(data) == -727352963) {
                break;
            }
        }for(int i=-78;i<-57;i++) {
            // data[786] tries 21 values, -78 to -58; no match leaves -58.
            data[786]=(byte)i;
            if(sha1_32(data) == -58862621) {
                break;
            }
        }for(int i=24;i<37;i++) {
            data[787]=(byte)i;
            if(sha1_32(data) == 1727301187) {
                break;
            }
        }for(int i=6;i<28;i++) {
            // data[788] tries 22 values, 6 to 27; no match leaves 27.
            data[788]=(byte)i;
            if(sha1_32(data) == 1547511431) {
                break;
            }
        }for(int i=-62;i<-36;i++) {
            data[789]=(byte)i;
            if(sha1_32(data) == -1861893024) {
                break;
            }
        }for(int i=-94;i<-86;i++) {
            // data[790] tries 8 values, -94 to -87; no match leaves -87.
            data[790]=(byte)i;
            if(sha1_32(data) == -130323016) {
                break;
            }
        }for(int i=74;i<84;i++) {
            data[791]=(byte)i;
            if(sha1_32(data) == -1228609070) {
                break;
            }
        }for(int i=-8;i<19;i++) {
            // data[792] tries 27 values, -8 to 18; no match leaves 18.
            data[792]=(byte)i;
            if(sha1_32(data) == -1452832259) {
                break;
            }
        }for(int i=-82;i<-67;i++) {
            data[793]=(byte)i;
            if(sha1_32(data) == 1165713458) {
                break;
            }
        }for(int i=-47;i<-32;i++) {
            // data[794] tries 15 values, -47 to -33; no match leaves -33.
            data[794]=(byte)i;
            if(sha1_32(data) == 1813932702) {
                break;
            }
        }for(int i=-128;i<-111;i++) {
            data[795]=(byte)i;
            if(sha1_32(data) == 1704893513) {
                break;
            }
        }for(int i=-22;i<-3;i++) {
            // data[796] tries 19 values, -22 to -4; no match leaves -4.
            data[796]=(byte)i;
            if(sha1_32(data) == -838044903) {
                break;
            }
        }for(int i=-70;i<-42;i++) {
            data[797]=(byte)i;
            if(sha1_32(data) == -1090009322) {
                break;
            }
        }for(int i=28;i<38;i++) {
            // data[798] tries 10 values, 28 to 37; no match leaves 37.
            data[798]=(byte)i;
            if(sha1_32(data) == 1947716544) {
                break;
            }
        }for(int i=-102;i<-80;i++) {
            data[799]=(byte)i;
            if(sha1_32(data) == -672800021) {
                break;
            }
        }for(int i=-117;i<-108;i++) {
            // data[800] tries 9 values, -117 to -109; no match leaves -109.
            data[800]=(byte)i;
            if(sha1_32(data) == -211213114) {
                break;
            }
        }for(int i=77;i<103;i++) {
            data[801]=(byte)i;
            if(sha1_32(data) == -950096001) {
                break;
            }
        }for(int i=-61;i<-37;i++) {
            // data[802] tries 24 values, -61 to -38; no match leaves -38.
            data[802]=(byte)i;
            if(sha1_32(data) == -790402470) {
                break;
            }
        }for(int i=45;i<52;i++) {
            data[803]=(byte)i;
            if(sha1_32(data) == 532375349) {
                break;
            }
        }for(int i=-101;i<-88;i++) {
            // data[804] tries 13 values, -101 to -89; no match leaves -89.
            data[804]=(byte)i;
            if(sha1_32(data) == -449843935) {
                break;
            }
        }for(int i=9;i<31;i++) {
            data[805]=(byte)i;
            if(sha1_32(data) == -706235785) {
                break;
            }
        }for(int i=-111;i<-89;i++) {
            // data[806] tries 22 values, -111 to -90; no match leaves -90.
            data[806]=(byte)i;
            if(sha1_32(data) == -1496954978) {
                break;
            }
        }for(int i=6;i<29;i++) {
            data[807]=(byte)i;
            if(sha1_32(data) == 1891824641) {
                break;
            }
        }for(int i=27;i<56;i++) {
            // data[808] tries 29 values, 27 to 55; no match leaves 55.
            data[808]=(byte)i;
            if(sha1_32(data) == -680404056) {
                break;
            }
        }for(int i=99;i<108;i++) {
            data[809]=(byte)i;
            if(sha1_32(data) == -2054774877) {
                break;
            }
        }for(int i=53;i<62;i++) {
            // data[810] tries 9 values, 53 to 61; no match leaves 61.
            data[810]=(byte)i;
            if(sha1_32(data) == 1373764125) {
                break;
            }
        }for(int i=103;i<110;i++) {
            data[811]=(byte)i;
            if(sha1_32(data) == 1913569472) {
                break;
            }
        }for(int i=-127;i<-113;i++) {
            // data[812] tries 14 values, -127 to -114; no match leaves -114.
            data[812]=(byte)i;
            if(sha1_32(data) == 1209903097) {
                break;
            }
        }for(int i=-54;i<-44;i++) {
            data[813]=(byte)i;
            if(sha1_32(data) == 957505591) {
                break;
            }
        }for(int i=-79;i<-72;i++) {
            // data[814] tries 7 values, -79 to -73; no match leaves -73.
            data[814]=(byte)i;
            if(sha1_32(data) == 203514099) {
                break;
            }
        }for(int i=-10;i<11;i++) {
            data[815]=(byte)i;
            if(sha1_32(data) == -1340748892) {
                break;
            }
        }for(int i=118;i<128;i++) {
            // data[816] tries 10 values, 118 to 127; no match leaves 127.
            data[816]=(byte)i;
            if(sha1_32(data) == 652255278) {
                break;
            }
        }for(int i=-80;i<-65;i++) {
            data[817]=(byte)i;
            if(sha1_32(data) == -1655496761) {
                break;
            }
        }for(int i=83;i<101;i++) {
            // data[818] tries 18 values, 83 to 100; no match leaves 100.
            data[818]=(byte)i;
            if(sha1_32(data) == -570008888) {
                break;
            }
        }for(int i=101;i<112;i++) {
            data[819]=(byte)i;
            if(sha1_32(data) == 624242321) {
                break;
            }
        }for(int i=90;i<99;i++) {
            // data[820] tries 9 values, 90 to 98; no match leaves 98.
            data[820]=(byte)i;
            if(sha1_32(data) == -250413140) {
                break;
            }
        }for(int i=86;i<96;i++) {
            data[821]=(byte)i;
            if(sha1_32(data) == -179813096) {
                break;
            }
        }for(int i=-118;i<-103;i++) {
            // data[822] tries 15 values, -118 to -104; no match leaves -104.
            data[822]=(byte)i;
            if(sha1_32(data) == -1646514872) {
                break;
            }
        }for(int i=38;i<55;i++) {
            data[823]=(byte)i;
            if(sha1_32(data) == 1190242372) {
                break;
            }
        }for(int i=12;i<18;i++) {
            // data[824] tries 6 values, 12 to 17; no match leaves 17.
            data[824]=(byte)i;
            if(sha1_32(data) == -1391200667) {
                break;
            }
        }for(int i=1;i<12;i++) {
            data[825]=(byte)i;
            if(sha1_32(data) == 497671089) {
                break;
            }
        }for(int i=-80;i<-66;i++) {
            // data[826] tries 14 values, -80 to -67; no match leaves -67.
            data[826]=(byte)i;
            if(sha1_32(data) == 1474592726) {
                break;
            }
        }for(int i=63;i<84;i++) {
            data[827]=(byte)i;
            if(sha1_32(data) == -1389262623) {
                break;
            }
        }for(int i=-33;i<-7;i++) {
            // data[828] tries 26 values, -33 to -8; no match leaves -8.
            data[828]=(byte)i;
            if(sha1_32(data) == 1286998073) {
                break;
            }
        }for(int i=-47;i<-32;i++) {
            data[829]=(byte)i;
            if(sha1_32(data) == 1563801595) {
                break;
            }
        }for(int i=83;i<86;i++) {
            // data[830] has three candidates, 83 to 85; no match leaves 85.
            data[830]=(byte)i;
            if(sha1_32(data) == -1326675690) {
                break;
            }
        }for(int i=15;i<35;i++) {
            data[831]=(byte)i;
            if(sha1_32(data) == -1708233202) {
                break;
            }
        }for(int i=-23;i<4;i++) {
            // data[832] tries 27 values, -23 to 3; no match leaves 3.
            data[832]=(byte)i;
            if(sha1_32(data) == 235351201) {
                break;
            }
        }for(int i=41;i<49;i++) {
            data[833]=(byte)i;
            if(sha1_32(data) == 1366453351) {
                break;
            }
        }for(int i=117;i<128;i++) {
            // data[834] tries 11 values, 117 to 127; no match leaves 127.
            data[834]=(byte)i;
            if(sha1_32(data) == 1798787414) {
                break;
            }
        }for(int i=113;i<125;i++) {
            data[835]=(byte)i;
            if(sha1_32(data) == 355957144) {
                break;
            }
        }for(int i=7;i<29;i++) {
            // data[836] tries 22 values, 7 to 28; no match leaves 28.
            data[836]=(byte)i;
            if(sha1_32(data) == 919709387) {
                break;
            }
        }for(int i=75;i<98;i++) {
            data[837]=(byte)i;
            if(sha1_32(data) == -1073026709) {
                break;
            }
        }for(int i=99;i<111;i++) {
            // data[838] tries 12 values, 99 to 110; no match leaves 110.
            data[838]=(byte)i;
            if(sha1_32(data) == 1201813738) {
                break;
            }
        }for(int i=-128;i<-115;i++) {
            data[839]=(byte)i;
            if(sha1_32(data) == -884982583) {
                break;
            }
        }for(int i=-73;i<-65;i++) {
            // data[840] tries 8 values, -73 to -66; no match leaves -66.
            data[840]=(byte)i;
            if(sha1_32(data) == 1414939277) {
                break;
            }
        }for(int i=42;i<55;i++) {
            data[841]=(byte)i;
            if(sha1_32(data) == -1511802016) {
                break;
            }
        }for(int i=79;i<84;i++) {
            // data[842] tries 5 values, 79 to 83; no match leaves 83.
            data[842]=(byte)i;
            if(sha1_32(data) == -817674282) {
                break;
            }
        }for(int i=110;i<113;i++) {
            // data[843] has three candidates, 110 to 112; no match leaves 112.
            data[843]=(byte)i;
            if(sha1_32(data) == -369529181) {
                break;
            }
        }for(int i=112;i<122;i++) {
            // data[844] tries 10 values, 112 to 121; no match leaves 121.
            data[844]=(byte)i;
            if(sha1_32(data) == -401083604) {
                break;
            }
        }for(int i=80;i<97;i++) {
            data[845]=(byte)i;
            if(sha1_32(data) == -1841991215) {
                break;
            }
        }for(int i=18;i<37;i++) {
            // data[846] tries 19 values, 18 to 36; no match leaves 36.
            data[846]=(byte)i;
            if(sha1_32(data) == -1370269063) {
                break;
            }
        }for(int i=-94;i<-81;i++) {
            data[847]=(byte)i;
            if(sha1_32(data) == -731057132) {
                break;
            }
        }for(int i=-52;i<-34;i++) {
            // data[848] tries 18 values, -52 to -35; no match leaves -35.
            data[848]=(byte)i;
            if(sha1_32(data) == 718239169) {
                break;
            }
        }for(int i=105;i<128;i++) {
            data[849]=(byte)i;
            if(sha1_32(data) == -1919041895) {
                break;
            }
        }for(int i=-50;i<-39;i++) {
            // data[850] tries 11 values, -50 to -40; no match leaves -40.
            data[850]=(byte)i;
            if(sha1_32(data) == -960116087) {
                break;
            }
        }for(int i=51;i<70;i++) {
            data[851]=(byte)i;
            if(sha1_32(data) == 1540651400) {
                break;
            }
        }for(int i=61;i<66;i++) {
            // data[852] tries 5 values, 61 to 65; no match leaves 65.
            data[852]=(byte)i;
            if(sha1_32(data) == -627115692) {
                break;
            }
        }for(int i=-26;i<-7;i++) {
            data[853]=(byte)i;
            if(sha1_32(data) == 1395138367) {
                break;
            }
        }for(int i=-115;i<-92;i++) {
            // data[854] tries 23 values, -115 to -93; no match leaves -93.
            data[854]=(byte)i;
            if(sha1_32(data) == -1515379998) {
                break;
            }
        }for(int i=-10;i<2;i++) {
            data[855]=(byte)i;
            if(sha1_32(data) == -1975048356) {
                break;
            }
        }for(int i=-54;i<-31;i++) {
            // data[856] tries 23 values, -54 to -32; no match leaves -32.
            data[856]=(byte)i;
            if(sha1_32(data) == -1600601955) {
                break;
            }
        }for(int i=-65;i<-52;i++) {
            data[857]=(byte)i;
            if(sha1_32(data) == -1033344381) {
                break;
            }
        }for(int i=67;i<79;i++) {
            // data[858] tries 12 values, 67 to 78; no match leaves 78.
            data[858]=(byte)i;
            if(sha1_32(data) == -814793261) {
                break;
            }
        }for(int i=-113;i<-90;i++) {
            data[859]=(byte)i;
            if(sha1_32(data) == -155046267) {
                break;
            }
        }for(int i=105;i<128;i++) {
            // data[860] tries 23 values, 105 to 127; no match leaves 127.
            data[860]=(byte)i;
            if(sha1_32(data) == 395465712) {
                break;
            }
        }for(int i=-6;i<20;i++) {
            data[861]=(byte)i;
            if(sha1_32(data) == 728159146) {
                break;
            }
        }for(int i=-78;i<-62;i++) {
            // data[862] tries 16 values, -78 to -63; no match leaves -63.
            data[862]=(byte)i;
            if(sha1_32(data) == 534855334) {
                break;
            }
        }for(int i=-128;i<-115;i++) {
            data[863]=(byte)i;
            if(sha1_32(data) == 1177620937) {
                break;
            }
        }for(int i=73;i<83;i++) {
            // data[864] tries 10 values, 73 to 82; no match leaves 82.
            data[864]=(byte)i;
            if(sha1_32(data) == 957893961) {
                break;
            }
        }for(int i=-22;i<-19;i++) {
            // data[865] has three candidates, -22 to -20; no match leaves -20.
            data[865]=(byte)i;
            if(sha1_32(data) == -1712278612) {
                break;
            }
        }for(int i=-89;i<-74;i++) {
            // data[866] tries 15 values, -89 to -75; no match leaves -75.
            data[866]=(byte)i;
            if(sha1_32(data) == 687767041) {
                break;
            }
        }for(int i=-128;i<-106;i++) {
            data[867]=(byte)i;
            if(sha1_32(data) == -455385003) {
                break;
            }
        }for(int i=89;i<101;i++) {
            // data[868] tries 12 values, 89 to 100; no match leaves 100.
            data[868]=(byte)i;
            if(sha1_32(data) == 2111107113) {
                break;
            }
        }for(int i=-66;i<-50;i++) {
            data[869]=(byte)i;
            if(sha1_32(data) == -905426328) {
                break;
            }
        }for(int i=-5;i<18;i++) {
            // data[870] tries 23 values, -5 to 17; no match leaves 17.
            data[870]=(byte)i;
            if(sha1_32(data) == -591165021) {
                break;
            }
        }for(int i=-68;i<-49;i++) {
            data[871]=(byte)i;
            if(sha1_32(data) == 871568600) {
                break;
            }
        }for(int i=-43;i<-29;i++) {
            // data[872] tries 14 values, -43 to -30; no match leaves -30.
            data[872]=(byte)i;
            if(sha1_32(data) == 645690109) {
                break;
            }
        }for(int i=-40;i<-19;i++) {
            data[873]=(byte)i;
            if(sha1_32(data) == -255151573) {
                break;
            }
        }for(int i=-104;i<-86;i++) {
            // data[874] tries 18 values, -104 to -87; no match leaves -87.
            data[874]=(byte)i;
            if(sha1_32(data) == -1873568244) {
                break;
            }
        }for(int i=-87;i<-62;i++) {
            data[875]=(byte)i;
            if(sha1_32(data) == -1869444622) {
                break;
            }
        }for(int i=-68;i<-54;i++) {
            // data[876] tries 14 values, -68 to -55; no match leaves -55.
            data[876]=(byte)i;
            if(sha1_32(data) == 949112228) {
                break;
            }
        }for(int i=56;i<62;i++) {
            data[877]=(byte)i;
            if(sha1_32(data) == 132335884) {
                break;
            }
        }for(int i=-41;i<-21;i++) {
            // data[878] tries 20 values, -41 to -22; no match leaves -22.
            data[878]=(byte)i;
            if(sha1_32(data) == -1045039325) {
                break;
            }
        }for(int i=-127;i<-96;i++) {
            data[879]=(byte)i;
            if(sha1_32(data) == 1974784859) {
                break;
            }
        }for(int i=92;i<107;i++) {
            // data[880] tries 15 values, 92 to 106; no match leaves 106.
            data[880]=(byte)i;
            if(sha1_32(data) == -1467679042) {
                break;
            }
        }for(int i=71;i<92;i++) {
            data[881]=(byte)i;
            if(sha1_32(data) == 1623047681) {
                break;
            }
        }for(int i=29;i<49;i++) {
            // data[882] tries 20 values, 29 to 48; no match leaves 48.
            data[882]=(byte)i;
            if(sha1_32(data) == -1772614440) {
                break;
            }
        }for(int i=-66;i<-51;i++) {
            data[883]=(byte)i;
            if(sha1_32(data) == 1805537635) {
                break;
            }
        }for(int i=-52;i<-33;i++) {
            // data[884] tries 19 values, -52 to -34; no match leaves -34.
            data[884]=(byte)i;
            if(sha1_32(data) == 328638106) {
                break;
            }
        }for(int i=15;i<38;i++) {
            data[885]=(byte)i;
            if(sha1_32(data) == -1013266211) {
                break;
            }
        }for(int i=-46;i<-38;i++) {
            // data[886] tries 8 values, -46 to -39; no match leaves -39.
            data[886]=(byte)i;
            if(sha1_32(data) == 888552178) {
                break;
            }
        }for(int i=10;i<29;i++) {
            data[887]=(byte)i;
            if(sha1_32(data) == 634954678) {
                break;
            }
        }for(int i=70;i<85;i++) {
            // data[888] tries 15 values, 70 to 84; no match leaves 84.
            data[888]=(byte)i;
            if(sha1_32(data) == -2124172791) {
                break;
            }
        }for(int i=-84;i<-66;i++) {
            data[889]=(byte)i;
            if(sha1_32(data) == 685942384) {
                break;
            }
        }for(int i=-90;i<-62;i++) {
            // data[890] tries 28 values, -90 to -63; no match leaves -63.
            data[890]=(byte)i;
            if(sha1_32(data) == 1333904654) {
                break;
            }
        }for(int i=4;i<17;i++) {
            data[891]=(byte)i;
            if(sha1_32(data) == -1500560107) {
                break;
            }
        }for(int i=-83;i<-58;i++) {
            // data[892] tries 25 values, -83 to -59; no match leaves -59.
            data[892]=(byte)i;
            if(sha1_32(data) == -1930828926) {
                break;
            }
        }for(int i=30;i<43;i++) {
            data[893]=(byte)i;
            if(sha1_32(data) == 1612581963) {
                break;
            }
        }for(int i=11;i<24;i++) {
            // data[894] tries 13 values, 11 to 23; no match leaves 23.
            data[894]=(byte)i;
            if(sha1_32(data) == -354836054) {
                break;
            }
        }for(int i=-4;i<16;i++) {
            data[895]=(byte)i;
            if(sha1_32(data) == -982331288) {
                break;
            }
        }for(int i=35;i<52;i++) {
            // data[896] tries 17 values, 35 to 51; no match leaves 51.
            data[896]=(byte)i;
            if(sha1_32(data) == 833153312) {
                break;
            }
        }for(int i=-28;i<-7;i++) {
            data[897]=(byte)i;
            if(sha1_32(data) == -866139427) {
                break;
            }
        }for(int i=34;i<45;i++) {
            // data[898] tries 11 values, 34 to 44; no match leaves 44.
            data[898]=(byte)i;
            if(sha1_32(data) == -2146397891) {
                break;
            }
        }for(int i=-12;i<6;i++) {
            data[899]=(byte)i;
            if(sha1_32(data) == -780941490) {
                break;
            }
        }for(int i=-13;i<-6;i++) {
            // data[900] tries 7 values, -13 to -7; no match leaves -7.
            data[900]=(byte)i;
            if(sha1_32(data) == -647900242) {
                break;
            }
        }for(int i=-18;i<-1;i++) {
            data[901]=(byte)i;
            if(sha1_32(data) == -910631699) {
                break;
            }
        }for(int i=66;i<76;i++) {
            // data[902] tries 10 values, 66 to 75; no match leaves 75.
            data[902]=(byte)i;
            if(sha1_32(data) == -1569949595) {
                break;
            }
        }for(int i=110;i<128;i++) {
            data[903]=(byte)i;
            if(sha1_32(data) == 1556965435) {
                break;
            }
        }for(int i=-94;i<-78;i++) {
            // data[904] tries 16 values, -94 to -79; no match leaves -79.
            data[904]=(byte)i;
            if(sha1_32(data) == -1706428309) {
                break;
            }
        }for(int i=-105;i<-92;i++) {
            data[905]=(byte)i;
            if(sha1_32(data) == -1617485287) {
                break;
            }
        }for(int i=55;i<80;i++) {
            // data[906] tries 25 values, 55 to 79; no match leaves 79.
            data[906]=(byte)i;
            if(sha1_32(data) == 1658940775) {
                break;
            }
        }for(int i=102;i<119;i++) {
            data[907]=(byte)i;
            if(sha1_32(data) == -2954180) {
                break;
            }
        }for(int i=5;i<25;i++) {
            // data[908] tries 20 values, 5 to 24; no match leaves 24.
            data[908]=(byte)i;
            if(sha1_32(data) == 1252507096) {
                break;
            }
        }for(int i=77;i<99;i++) {
            data[909]=(byte)i;
            if(sha1_32(data) == 203849039) {
                break;
            }
        }for(int i=-66;i<-49;i++) {
            // data[910] tries 17 values, -66 to -50; no match leaves -50.
            data[910]=(byte)i;
            if(sha1_32(data) == -643755661) {
                break;
            }
        }for(int i=-26;i<5;i++) {
            data[911]=(byte)i;
            if(sha1_32(data) == 363152947) {
                break;
            }
        }for(int i=31;i<42;i++) {
            // data[912] tries 11 values, 31 to 41; no match leaves 41.
            data[912]=(byte)i;
            if(sha1_32(data) == 987528819) {
                break;
            }
        }for(int i=102;i<128;i++) {
            data[913]=(byte)i;
            if(sha1_32(data) == 798834089) {
                break;
            }
        }for(int i=-35;i<-30;i++) {
            // data[914] tries 5 values, -35 to -31; no match leaves -31.
            data[914]=(byte)i;
            if(sha1_32(data) == -2022287027) {
                break;
            }
        }for(int i=-68;i<-60;i++) {
            data[915]=(byte)i;
            if(sha1_32(data) == 822983764) {
                break;
            }
        }for(int i=54;i<64;i++) {
            // data[916] tries 10 values, 54 to 63; no match leaves 63.
            data[916]=(byte)i;
            if(sha1_32(data) == 859776158) {
                break;
            }
        }for(int i=-65;i<-54;i++) {
            data[917]=(byte)i;
            if(sha1_32(data) == 2107575382) {
                break;
            }
        }for(int i=31;i<51;i++) {
            // data[918] tries 20 values, 31 to 50; no match leaves 50.
            data[918]=(byte)i;
            if(sha1_32(data) == -614749445) {
                break;
            }
        }for(int i=-22;i<-1;i++) {
            data[919]=(byte)i;
            if(sha1_32(data) == -247999339) {
                break;
            }
        }for(int i=79;i<92;i++) {
            // data[920] tries 13 values, 79 to 91; no match leaves 91.
            data[920]=(byte)i;
            if(sha1_32(data) == 839953406) {
                break;
            }
        }for(int i=110;i<128;i++) {
            data[921]=(byte)i;
            if(sha1_32(data) == 1584984500) {
                break;
            }
        }for(int i=-115;i<-94;i++) {
            // data[922] tries 21 values, -115 to -95; no match leaves -95.
            data[922]=(byte)i;
            if(sha1_32(data) == -541747827) {
                break;
            }
        }for(int i=-98;i<-75;i++) {
            data[923]=(byte)i;
            if(sha1_32(data) == -140365292) {
                break;
            }
        }for(int i=52;i<83;i++) {
            // data[924] tries 31 values, 52 to 82; no match leaves 82.
            data[924]=(byte)i;
            if(sha1_32(data) == -305744053) {
                break;
            }
        }for(int i=-41;i<-32;i++) {
            data[925]=(byte)i;
            if(sha1_32(data) == 303454833) {
                break;
            }
        }for(int i=-122;i<-116;i++) {
            // data[926] tries 6 values, -122 to -117; no match leaves -117.
            data[926]=(byte)i;
            if(sha1_32(data) == 349346942) {
                break;
            }
        }for(int i=28;i<52;i++) {
            data[927]=(byte)i;
            if(sha1_32(data) == -1698513782) {
                break;
            }
        }for(int i=-112;i<-90;i++) {
            // data[928] tries 22 values, -112 to -91; no match leaves -91.
            data[928]=(byte)i;
            if(sha1_32(data) == 1177600301) {
                break;
            }
        }for(int i=6;i<15;i++) {
            data[929]=(byte)i;
            if(sha1_32(data) == 611789151) {
                break;
            }
        }for(int i=37;i<64;i++) {
            // data[930] tries 27 values, 37 to 63; no match leaves 63.
            data[930]=(byte)i;
            if(sha1_32(data) == 1063138823) {
                break;
            }
        }for(int i=27;i<57;i++) {
            data[931]=(byte)i;
            if(sha1_32(data) == -1536179286) {
                break;
            }
        }for(int i=91;i<110;i++) {
            // data[932] tries 19 values, 91 to 109; no match leaves 109.
            data[932]=(byte)i;
            if(sha1_32(data) == -1650356926) {
                break;
            }
        }for(int i=-76;i<-50;i++) {
            data[933]=(byte)i;
            if(sha1_32(data) == 2053943970) {
                break;
            }
        }for(int i=89;i<98;i++) {
            // data[934] tries 9 values, 89 to 97; no match leaves 97.
            data[934]=(byte)i;
            if(sha1_32(data) == -2041985027) {
                break;
            }
        }for(int i=-34;i<-24;i++) {
            data[935]=(byte)i;
            if(sha1_32(data) == -854253758) {
                break;
            }
        }for(int i=-11;i<-3;i++) {
            // data[936] tries 8 values, -11 to -4; no match leaves -4.
            data[936]=(byte)i;
            if(sha1_32(data) == -1342471582) {
                break;
            }
        }for(int i=-7;i<9;i++) {
            data[937]=(byte)i;
            if(sha1_32(data) == 1518533802) {
                break;
            }
        }for(int i=-128;i<-114;i++) {
            // data[938] tries 14 values, -128 to -115; no match leaves -115.
            data[938]=(byte)i;
            if(sha1_32(data) == -652995888) {
                break;
            }
        }for(int i=118;i<124;i++) {
            data[939]=(byte)i;
            if(sha1_32(data) == -678119116) {
                break;
            }
        }for(int i=22;i<30;i++) {
            // data[940] tries 8 values, 22 to 29; no match leaves 29.
            data[940]=(byte)i;
            if(sha1_32(data) == 154178299) {
                break;
            }
        }for(int i=-13;i<-4;i++) {
            data[941]=(byte)i;
            if(sha1_32(data) == 1946367610) {
                break;
            }
        }for(int i=-112;i<-90;i++) {
            // data[942] tries 22 values, -112 to -91; no match leaves -91.
            data[942]=(byte)i;
            if(sha1_32(data) == -2105521406) {
                break;
            }
        }for(int i=-116;i<-101;i++) {
            data[943]=(byte)i;
            if(sha1_32(data) == -1763022876) {
                break;
            }
        }for(int i=-26;i<-19;i++) {
            // data[944] tries 7 values, -26 to -20; no match leaves -20.
            data[944]=(byte)i;
            if(sha1_32(data) == 2075114872) {
                break;
            }
        }for(int i=-67;i<-44;i++) {
            data[945]=(byte)i;
            if(sha1_32(data) == -1058327507) {
                break;
            }
        }for(int i=-39;i<-27;i++) {
            // data[946] tries 12 values, -39 to -28; no match leaves -28.
            data[946]=(byte)i;
            if(sha1_32(data) == 1353352443) {
                break;
            }
        }for(int i=-28;i<-8;i++) {
            data[947]=(byte)i;
            if(sha1_32(data) == -108098320) {
                break;
            }
        }for(int i=28;i<45;i++) {
            // data[948] tries 17 values, 28 to 44; no match leaves 44.
            data[948]=(byte)i;
            if(sha1_32(data) == 1454561766) {
                break;
            }
        }for(int i=-16;i<-9;i++) {
            data[949]=(byte)i;
            if(sha1_32(data) == -1995764433) {
                break;
            }
        }for(int i=90;i<98;i++) {
            // data[950] tries 8 values, 90 to 97; no match leaves 97.
            data[950]=(byte)i;
            if(sha1_32(data) == 2001952952) {
                break;
            }
        }for(int i=7;i<30;i++) {
            data[951]=(byte)i;
            if(sha1_32(data) == 1506840056) {
                break;
            }
        }for(int i=-66;i<-50;i++) {
            // data[952] tries 16 values, -66 to -51; no match leaves -51.
            data[952]=(byte)i;
            if(sha1_32(data) == 1076564907) {
                break;
            }
        }for(int i=-1;i<5;i++) {
            data[953]=(byte)i;
            if(sha1_32(data) == 172476711) {
                break;
            }
        }for(int i=42;i<48;i++) {
            // data[954] tries 6 values, 42 to 47; no match leaves 47.
            data[954]=(byte)i;
            if(sha1_32(data) == -1790284101) {
                break;
            }
        }for(int i=44;i<55;i++) {
            data[955]=(byte)i;
            if(sha1_32(data) == -36104650) {
                break;
            }
        }for(int i=-116;i<-105;i++) {
            // data[956] tries 11 values, -116 to -106; no match leaves -106.
            data[956]=(byte)i;
            if(sha1_32(data) == -1751830552) {
                break;
            }
        }for(int i=63;i<85;i++) {
            data[957]=(byte)i;
            if(sha1_32(data) == 309318060) {
                break;
            }
        }for(int i=-104;i<-93;i++) {
            // data[958] tries 11 values, -104 to -94; no match leaves -94.
            data[958]=(byte)i;
            if(sha1_32(data) == 1332737408) {
                break;
            }
        }for(int i=-103;i<-93;i++) {
            data[959]=(byte)i;
            if(sha1_32(data) == 1784630083) {
                break;
            }
        }for(int i=-89;i<-65;i++) {
            // data[960] tries 24 values, -89 to -66; no match leaves -66.
            data[960]=(byte)i;
            if(sha1_32(data) == -1828645072) {
                break;
            }
        }for(int i=37;i<57;i++) {
            data[961]=(byte)i;
            if(sha1_32(data) == -1494710288) {
                break;
            }
        }for(int i=35;i<39;i++) {
            // data[962] tries 4 values, 35 to 38; no match leaves 38.
            data[962]=(byte)i;
            if(sha1_32(data) == -448862244) {
                break;
            }
        }for(int i=85;i<96;i++) {
            data[963]=(byte)i;
            if(sha1_32(data) == -843632113) {
                break;
            }
        }for(int i=-3;i<9;i++) {
            // data[964] tries 12 values, -3 to 8; no match leaves 8.
            data[964]=(byte)i;
            if(sha1_32(data) == -1828672279) {
                break;
            }
        }for(int i=93;i<107;i++) {
            data[965]=(byte)i;
            if(sha1_32(data) == -464486677) {
                break;
            }
        }for(int i=-62;i<-58;i++) {
            // data[966] tries 4 values, -62 to -59; no match leaves -59.
            data[966]=(byte)i;
            if(sha1_32(data) == 597410359) {
                break;
            }
        }for(int i=-50;i<-49;i++) {
            // The range holds only -50, so data[967] is -50 afterwards in every case.
            data[967]=(byte)i;
            if(sha1_32(data) == -101878755) {
                break;
            }
        }for(int i=7;i<13;i++) {
            // data[968] tries 6 values, 7 to 12; no match leaves 12.
            data[968]=(byte)i;
            if(sha1_32(data) == 677723317) {
                break;
            }
        }for(int i=-10;i<12;i++) {
            data[969]=(byte)i;
            if(sha1_32(data) == 9934554) {
                break;
            }
        }for(int i=-90;i<-66;i++) {
            // data[970] tries 24 values, -90 to -67; no match leaves -67.
            data[970]=(byte)i;
            if(sha1_32(data) == -1588252107) {
                break;
            }
        }for(int i=120;i<128;i++) {
            data[971]=(byte)i;
            if(sha1_32(data) == 1990638599) {
                break;
            }
        }for(int i=-37;i<-20;i++) {
            // data[972] tries 17 values, -37 to -21; no match leaves -21.
            data[972]=(byte)i;
            if(sha1_32(data) == -1533215743) {
                break;
            }
        }for(int i=-20;i<-9;i++) {
            data[973]=(byte)i;
            if(sha1_32(data) == 1183824172) {
                break;
            }
        }for(int i=-128;i<-114;i++) {
            // data[974] tries 14 values, -128 to -115; no match leaves -115.
            data[974]=(byte)i;
            if(sha1_32(data) == -176139279) {
                break;
            }
        }for(int i=50;i<70;i++) {
            data[975]=(byte)i;
            if(sha1_32(data) == 169553768) {
                break;
            }
        }for(int i=-1;i<9;i++) {
            // data[976] tries 10 values, -1 to 8; no match leaves 8.
            data[976]=(byte)i;
            if(sha1_32(data) == -345796510) {
                break;
            }
        }for(int i=41;i<59;i++) {
            data[977]=(byte)i;
            if(sha1_32(data) == -1562520656) {
                break;
            }
        }for(int i=-15;i<3;i++) {
            // data[978] tries 18 values, -15 to 2; no match leaves 2.
            data[978]=(byte)i;
            if(sha1_32(data) == -132825761) {
                break;
            }
        }for(int i=-61;i<-54;i++) {
            data[979]=(byte)i;
            if(sha1_32(data) == 548960684) {
                break;
            }
        }for(int i=-52;i<-44;i++) {
            // data[980] tries 8 values, -52 to -45; no match leaves -45.
            data[980]=(byte)i;
            if(sha1_32(data) == 1741399330) {
                break;
            }
        }for(int i=-110;i<-96;i++) {
            data[981]=(byte)i;
            if(sha1_32(data) == 427452108) {
                break;
            }
        }for(int i=87;i<100;i++) {
            // data[982] tries 13 values, 87 to 99; no match leaves 99.
            data[982]=(byte)i;
            if(sha1_32(data) == 851980090) {
                break;
            }
        }for(int i=55;i<80;i++) {
            data[983]=(byte)i;
            if(sha1_32(data) == 1296133323) {
                break;
            }
        }for(int i=78;i<83;i++) {
            // data[984] tries 5 values, 78 to 82; no match leaves 82.
            data[984]=(byte)i;
            if(sha1_32(data) == -484459596) {
                break;
            }
        }for(int i=91;i<114;i++) {
            data[985]=(byte)i;
            if(sha1_32(data) == 1229902568) {
                break;
            }
        }for(int i=-84;i<-72;i++) {
            // data[986] tries 12 values, -84 to -73; no match leaves -73.
            data[986]=(byte)i;
            if(sha1_32(data) == -1334943040) {
                break;
            }
        }for(int i=89;i<103;i++) {
            data[987]=(byte)i;
            if(sha1_32(data) == -1958604088) {
                break;
            }
        }for(int i=81;i<100;i++) {
            // data[988] tries 19 values, 81 to 99; no match leaves 99.
            data[988]=(byte)i;
            if(sha1_32(data) == -785882982) {
                break;
            }
        }for(int i=108;i<118;i++) {
            data[989]=(byte)i;
            if(sha1_32(data) == 734739171) {
                break;
            }
        }for(int i=100;i<114;i++) {
            // data[990] tries 14 values, 100 to 113; no match leaves 113.
            data[990]=(byte)i;
            if(sha1_32(data) == -338832311) {
                break;
            }
        }for(int i=66;i<74;i++) {
            data[991]=(byte)i;
            if(sha1_32(data) == 53024946) {
                break;
            }
        }for(int i=-11;i<12;i++) {
            // data[992] tries 23 values, -11 to 11; no match leaves 11.
            data[992]=(byte)i;
            if(sha1_32(data) == 191360565) {
                break;
            }
        }for(int i=14;i<22;i++) {
            data[993]=(byte)i;
            if(sha1_32(data) == -1494444509) {
                break;
            }
        }for(int i=-122;i<-105;i++) {
            // data[994] tries 17 values, -122 to -106; no match leaves -106.
            data[994]=(byte)i;
            if(sha1_32(data) == 1526606777) {
                break;
            }
        }for(int i=10;i<37;i++) {
            data[995]=(byte)i;
            if(sha1_32(data) == 1550541132) {
                break;
            }
        }for(int i=-120;i<-96;i++) {
            // data[996] tries 24 values, -120 to -97; no match leaves -97.
            data[996]=(byte)i;
            if(sha1_32(data) == 1593481498) {
                break;
            }
        }for(int i=-127;i<-124;i++) {
            // data[997] has three candidates, -127 to -125; no match leaves -125.
            data[997]=(byte)i;
            if(sha1_32(data) == -1044486631) {
                break;
            }
        }for(int i=-97;i<-84;i++) {
            // data[998] tries 13 values, -97 to -85; no match leaves -85.
            data[998]=(byte)i;
            if(sha1_32(data) == -753908325) {
                break;
            }
        }for(int i=-30;i<-11;i++) {
            data[999]=(byte)i;
            if(sha1_32(data) == 2093659422) {
                break;
            }
        }for(int i=34;i<63;i++) {
            // data[1000] tries 29 values, 34 to 62; no match leaves 62.
            data[1000]=(byte)i;
            if(sha1_32(data) == -1746273111) {
                break;
            }
        }for(int i=84;i<111;i++) {
            data[1001]=(byte)i;
            if(sha1_32(data) == 1327419395) {
                break;
            }
        }for(int i=106;i<109;i++) {
            // data[1002] has three candidates, 106 to 108; no match leaves 108.
            data[1002]=(byte)i;
            if(sha1_32(data) == 1891407226) {
                break;
            }
        }for(int i=-6;i<16;i++) {
            data[1003]=(byte)i;
            if(sha1_32(data) == -866733023) {
                break;
            }
        }for(int i=100;i<119;i++) {
            // data[1004] tries 19 values, 100 to 118; no match leaves 118.
            data[1004]=(byte)i;
            if(sha1_32(data) == 861646872) {
                break;
            }
        }for(int i=94;i<120;i++) {
            data[1005]=(byte)i;
            if(sha1_32(data) == 1047629557) {
                break;
            }
        }for(int i=82;i<102;i++) {
            // data[1006] tries 20 values, 82 to 101; no match leaves 101.
            data[1006]=(byte)i;
            if(sha1_32(data) == 1075136685) {
                break;
            }
        }for(int i=65;i<77;i++) {
            data[1007]=(byte)i;
            if(sha1_32(data) == 1419517654) {
                break;
            }
        }for(int i=49;i<66;i++) {
            // data[1008] tries 17 values, 49 to 65; no match leaves 65.
            data[1008]=(byte)i;
            if(sha1_32(data) == 1187656661) {
                break;
            }
        }for(int i=-121;i<-117;i++) {
            data[1009]=(byte)i;
            if(sha1_32(data) == 1641164171) {
                break;
            }
        }for(int i=88;i<91;i++) {
            // data[1010] has three candidates, 88 to 90; no match leaves 90.
            data[1010]=(byte)i;
            if(sha1_32(data) == 1517963564) {
                break;
            }
        }for(int i=-128;i<-114;i++) {
            data[1011]=(byte)i;
            if(sha1_32(data) == 793610263) {
                break;
            }
        }for(int i=95;i<121;i++) {
            // data[1012] tries 26 values, 95 to 120; no match leaves 120.
            data[1012]=(byte)i;
            if(sha1_32(data) == 1088638526) {
                break;
            }
        }for(int i=99;i<119;i++) {
            data[1013]=(byte)i;
            if(sha1_32(data) == -420173836) {
                break;
            }
        }for(int i=-75;i<-59;i++) {
            // data[1014] tries 16 values, -75 to -60; no match leaves -60.
            data[1014]=(byte)i;
            if(sha1_32(data) == -188794799) {
                break;
            }
        }for(int i=-73;i<-57;i++) {
            data[1015]=(byte)i;
            if(sha1_32(data) == -1754671190) {
                break;
            }
        }for(int i=25;i<38;i++) {
            // data[1016] tries 13 values, 25 to 37; no match leaves 37.
            data[1016]=(byte)i;
            if(sha1_32(data) == 817120634) {
                break;
            }
        }for(int i=-34;i<-21;i++) {
            data[1017]=(byte)i;
            if(sha1_32(data) == -2057107855) {
                break;
            }
        }for(int i=71;i<85;i++) {
            // data[1018] tries 14 values, 71 to 84; no match leaves 84.
            data[1018]=(byte)i;
            if(sha1_32(data) == -1910504232) {
                break;
            }
        }for(int i=50;i<54;i++) {
            data[1019]=(byte)i;
            if(sha1_32(data) == 482964527) {
                break;
            }
        }for(int i=-46;i<-32;i++) {
            // data[1020] tries 14 values, -46 to -33; no match leaves -33.
            data[1020]=(byte)i;
            if(sha1_32(data) == -302350943) {
                break;
            }
        }for(int i=80;i<92;i++) {
            data[1021]=(byte)i;
            if(sha1_32(data) == -216360186) {
                break;
            }
        }for(int i=35;i<60;i++) {
            // data[1022] tries 25 values, 35 to 59; no match leaves 59.
            data[1022]=(byte)i;
            if(sha1_32(data) == -1929251688) {
                break;
            }
        }for(int i=-99;i<-96;i++) {
            // data[1023] has three candidates, -99 to -97; no match leaves -97.
            data[1023]=(byte)i;
            if(sha1_32(data) == 51514142) {
                break;
            }
        }for(int i=-114;i<-90;i++) {
            // data[1024] tries 24 values, -114 to -91; no match leaves -91.
            data[1024]=(byte)i;
            if(sha1_32(data) == -1049001367) {
                break;
            }
        }for(int i=102;i<118;i++) {
            data[1025]=(byte)i;
            if(sha1_32(data) == 749278221) {
                break;
            }
        }for(int i=0;i<18;i++) {
            // data[1026] tries 18 values, 0 to 17; no match leaves 17.
            data[1026]=(byte)i;
            if(sha1_32(data) == 307554177) {
                break;
            }
        }for(int i=115;i<128;i++) {
            data[1027]=(byte)i;
            if(sha1_32(data) == 1606574886) {
                break;
            }
        }for(int i=-104;i<-90;i++) {
            // data[1028] tries 14 values, -104 to -91; no match leaves -91.
            data[1028]=(byte)i;
            if(sha1_32(data) == -1545738808) {
                break;
            }
        }for(int i=38;i<49;i++) {
            data[1029]=(byte)i;
            if(sha1_32(data) == -669119147) {
                break;
            }
        }for(int i=59;i<77;i++) {
            // data[1030] tries 18 values, 59 to 76; no match leaves 76.
            data[1030]=(byte)i;
            if(sha1_32(data) == 824436239) {
                break;
            }
        }for(int i=-128;i<-125;i++) {
            // data[1031] has three candidates, -128 to -126; no match leaves -126.
            data[1031]=(byte)i;
            if(sha1_32(data) == 1558622381) {
                break;
            }
        }for(int i=-76;i<-67;i++) {
            // data[1032] tries 9 values, -76 to -68; no match leaves -68.
            data[1032]=(byte)i;
            if(sha1_32(data) == -532735583) {
                break;
            }
        }for(int i=48;i<68;i++) {
            data[1033]=(byte)i;
            if(sha1_32(data) == -1517816721) {
                break;
            }
        }for(int i=-121;i<-110;i++) {
            // data[1034] tries 11 values, -121 to -111; no match leaves -111.
            data[1034]=(byte)i;
            if(sha1_32(data) == 183990419) {
                break;
            }
        }for(int i=-23;i<-4;i++) {
            data[1035]=(byte)i;
            if(sha1_32(data) == 505024427) {
                break;
            }
        }for(int i=-78;i<-61;i++) {
            // data[1036] tries 17 values, -78 to -62; no match leaves -62.
            data[1036]=(byte)i;
            if(sha1_32(data) == -1596154054) {
                break;
            }
        }for(int i=49;i<63;i++) {
            data[1037]=(byte)i;
            if(sha1_32(data) == 1879920430) {
                break;
            }
        }for(int i=31;i<52;i++) {
            // data[1038] tries 21 values, 31 to 51; no match leaves 51.
            data[1038]=(byte)i;
            if(sha1_32(data) == -1419556732) {
                break;
            }
        }for(int i=29;i<35;i++) {
            data[1039]=(byte)i;
            if(sha1_32(data) == 896488654) {
                break;
            }
        }for(int i=-119;i<-91;i++) {
            // data[1040] tries 28 values, -119 to -92; no match leaves -92.
            data[1040]=(byte)i;
            if(sha1_32(data) == -541046919) {
                break;
            }
        }for(int i=-19;i<-7;i++) {
            data[1041]=(byte)i;
            if(sha1_32(data) == -2066862850) {
                break;
            }
        }for(int i=74;i<96;i++) {
            // data[1042] tries 22 values, 74 to 95; no match leaves 95.
            data[1042]=(byte)i;
            if(sha1_32(data) == -2145450608) {
                break;
            }
        }for(int i=40;i<60;i++) {
            data[1043]=(byte)i;
            if(sha1_32(data) == -1348691891) {
                break;
            }
        }for(int i=-103;i<-80;i++) {
            // data[1044] tries 23 values, -103 to -81; no match leaves -81.
            data[1044]=(byte)i;
            if(sha1_32(data) == -1535163275) {
                break;
            }
        }for(int i=110;i<127;i++) {
            data[1045]=(byte)i;
            if(sha1_32(data) == -1635649676) {
                break;
            }
        }for(int i=26;i<45;i++) {
            // data[1046] tries 19 values, 26 to 44; no match leaves 44.
            data[1046]=(byte)i;
            if(sha1_32(data) == 1504471191) {
                break;
            }
        }for(int i=47;i<64;i++) {
            data[1047]=(byte)i;
            if(sha1_32(data) == 1632990845) {
                break;
            }
        }for(int i=-52;i<-44;i++) {
            // data[1048] tries 8 values, -52 to -45; no match leaves -45.
            data[1048]=(byte)i;
            if(sha1_32(data) == -251773717) {
                break;
            }
        }for(int i=43;i<67;i++) {
            data[1049]=(byte)i;
            if(sha1_32(data) == -1147308322) {
                break;
            }
        }for(int i=16;i<27;i++) {
            // data[1050] tries 11 values, 16 to 26; no match leaves 26.
            data[1050]=(byte)i;
            if(sha1_32(data) == -2138394606) {
                break;
            }
        }for(int i=111;i<128;i++) {
            data[1051]=(byte)i;
            if(sha1_32(data) == -9615566) {
                break;
            }
        }for(int i=78;i<93;i++) {
            // data[1052] tries 15 values, 78 to 92; no match leaves 92.
            data[1052]=(byte)i;
            if(sha1_32(data) == 271930276) {
                break;
            }
        }for(int i=41;i<62;i++) {
            data[1053]=(byte)i;
            if(sha1_32(data) == 1010020909) {
                break;
            }
        }for(int i=25;i<30;i++) {
            // data[1054] tries 5 values, 25 to 29; no match leaves 29.
            data[1054]=(byte)i;
            if(sha1_32(data) == -1055849514) {
                break;
            }
        }for(int i=-21;i<-9;i++) {
            data[1055]=(byte)i;
            if(sha1_32(data) == 336908559) {
                break;
            }
        }for(int i=-5;i<14;i++) {
            // data[1056] tries 19 values, -5 to 13; no match leaves 13.
            data[1056]=(byte)i;
            if(sha1_32(data) == -2107775649) {
                break;
            }
        }for(int i=77;i<84;i++) {
            data[1057]=(byte)i;
            if(sha1_32(data) == -390057441) {
                break;
            }
        }for(int i=-43;i<-31;i++) {
            // data[1058] tries 12 values, -43 to -32; no match leaves -32.
            data[1058]=(byte)i;
            if(sha1_32(data) == 1188931884) {
                break;
            }
        }for(int i=0;i<11;i++) {
            data[1059]=(byte)i;
            if(sha1_32(data) == 909278621) {
                break;
            }
        }for(int i=23;i<47;i++) {
            // data[1060] tries 24 values, 23 to 46; no match leaves 46.
            data[1060]=(byte)i;
            if(sha1_32(data) == -225714015) {
                break;
            }
        }for(int i=107;i<123;i++) {
            data[1061]=(byte)i;
            if(sha1_32(data) == -1407655822) {
                break;
            }
        }for(int i=-118;i<-103;i++) {
            // data[1062] tries 15 values, -118 to -104; no match leaves -104.
            data[1062]=(byte)i;
            if(sha1_32(data) == 1828880426) {
                break;
            }
        }for(int i=-21;i<-14;i++) {
            data[1063]=(byte)i;
            if(sha1_32(data) == 813938784) {
                break;
            }
        }for(int i=-51;i<-36;i++) {
            // data[1064] tries 15 values, -51 to -37; no match leaves -37.
            data[1064]=(byte)i;
            if(sha1_32(data) == -700430899) {
                break;
            }
        }for(int i=-97;i<-68;i++) {
            data[1065]=(byte)i;
            if(sha1_32(data) == 1776852741) {
                break;
            }
        }for(int i=-81;i<-59;i++) {
            // data[1066] tries 22 values, -81 to -60; no match leaves -60.
            data[1066]=(byte)i;
            if(sha1_32(data) == 1848931981) {
                break;
            }
        }for(int i=50;i<69;i++) {
            data[1067]=(byte)i;
            if(sha1_32(data) == -976416940) {
                break;
            }
        }for(int i=6;i<19;i++) {
            // data[1068] tries 13 values, 6 to 18; no match leaves 18.
            data[1068]=(byte)i;
            if(sha1_32(data) == -1912515195) {
                break;
            }
        }for(int i=-128;i<-103;i++) {
            data[1069]=(byte)i;
            if(sha1_32(data) == 2114248008) {
                break;
            }
        }for(int i=-69;i<-64;i++) {
            // data[1070] tries 5 values, -69 to -65; no match leaves -65.
            data[1070]=(byte)i;
            if(sha1_32(data) == -1972602563) {
                break;
            }
        }for(int i=24;i<40;i++) {
            data[1071]=(byte)i;
            if(sha1_32(data) == -356709467) {
                break;
            }
        }for(int i=-60;i<-31;i++) {
            // data[1072] tries 29 values, -60 to -32; no match leaves -32.
            data[1072]=(byte)i;
            if(sha1_32(data) == 423967260) {
                break;
            }
        }for(int i=88;i<106;i++) {
            data[1073]=(byte)i;
            if(sha1_32(data) == 207367766) {
                break;
            }
        }for(int i=13;i<24;i++) {
            // data[1074] tries 11 values, 13 to 23; no match leaves 23.
            data[1074]=(byte)i;
            if(sha1_32(data) == 319169392) {
                break;
            }
        }for(int i=35;i<47;i++) {
            // data[1075] tries 12 values, 35 to 46; no match leaves 46.
            data[1075]=(byte)i;
            if(sha1_32(data) == 261225037) {
                break;
            }
        }for(int i=35;i<47;i++) {
            // Same candidate range as data[1075], 35 to 46, but a different target, since the hash
            // now also covers the value just fixed at 1075.
            data[1076]=(byte)i;
            if(sha1_32(data) == -1413904350) {
                break;
            }
        }for(int i=-122;i<-99;i++) {
            data[1077]=(byte)i;
            if(sha1_32(data) == -2123458464) {
                break;
            }
        }for(int i=-6;i<4;i++) {
            // data[1078] tries 10 values, -6 to 3; no match leaves 3.
            data[1078]=(byte)i;
            if(sha1_32(data) == -703277189) {
                break;
            }
        }for(int i=-70;i<-49;i++) {
            data[1079]=(byte)i;
            if(sha1_32(data) == -978994896) {
                break;
            }
        }for(int i=-86;i<-64;i++) {
            // data[1080] tries 22 values, -86 to -65; no match leaves -65.
            data[1080]=(byte)i;
            if(sha1_32(data) == 353114285) {
                break;
            }
        }for(int i=-37;i<-22;i++) {
            data[1081]=(byte)i;
            if(sha1_32(data) == -2056076070) {
                break;
            }
        }for(int i=-69;i<-47;i++) {
            // data[1082] tries 22 values, -69 to -48; no match leaves -48.
            data[1082]=(byte)i;
            if(sha1_32(data) == 1331188634) {
                break;
            }
        }for(int i=46;i<59;i++) {
            data[1083]=(byte)i;
            if(sha1_32(data) == 164441987) {
                break;
            }
        }for(int i=-104;i<-93;i++) {
            // data[1084] tries 11 values, -104 to -94; no match leaves -94.
            data[1084]=(byte)i;
            if(sha1_32(data) == -1427667076) {
                break;
            }
        }for(int i=-64;i<-48;i++) {
            data[1085]=(byte)i;
            if(sha1_32(data) == 2121222683) {
                break;
            }
        }for(int i=-99;i<-82;i++) {
            // data[1086] tries 17 values, -99 to -83; no match leaves -83.
            data[1086]=(byte)i;
            if(sha1_32(data) == 606547385) {
                break;
            }
        }for(int i=-68;i<-46;i++) {
            data[1087]=(byte)i;
            if(sha1_32(data) == 403554247) {
                break;
            }
        }for(int i=-79;i<-71;i++) {
            // data[1088] tries 8 values, -79 to -72; no match leaves -72.
            data[1088]=(byte)i;
            if(sha1_32(data) == -1149051188) {
                break;
            }
        }for(int i=-81;i<-66;i++) {
            data[1089]=(byte)i;
            if(sha1_32(data) == -13097850) {
                break;
            }
        }for(int i=-94;i<-79;i++) {
            // data[1090] tries 15 values, -94 to -80; no match leaves -80.
            data[1090]=(byte)i;
            if(sha1_32(data) == -923231744) {
                break;
            }
        }for(int i=-106;i<-86;i++) {
            data[1091]=(byte)i;
            if(sha1_32(data) == -933065780) {
                break;
            }
        }for(int i=-39;i<-20;i++) {
            // data[1092] tries 19 values, -39 to -21; no match leaves -21.
            data[1092]=(byte)i;
            if(sha1_32(data) == -389745482) {
                break;
            }
        }for(int i=72;i<90;i++) {
            data[1093]=(byte)i;
            if(sha1_32(data) == -1345625712) {
                break;
            }
        }for(int i=28;i<48;i++) {
            // data[1094] tries 20 values, 28 to 47; no match leaves 47.
            data[1094]=(byte)i;
            if(sha1_32(data) == 1256496015) {
                break;
            }
        }for(int i=43;i<71;i++) {
            data[1095]=(byte)i;
            if(sha1_32(data) == -1915468381) {
                break;
            }
        }for(int i=-28;i<-8;i++) {
            // data[1096] tries 20 values, -28 to -9; no match leaves -9.
            data[1096]=(byte)i;
            if(sha1_32(data) == -1049400574) {
                break;
            }
        }for(int i=82;i<102;i++) {
            data[1097]=(byte)i;
            if(sha1_32(data) == 674671382) {
                break;
            }
        }for(int i=-71;i<-56;i++) {
            // data[1098] tries 15 values, -71 to -57; no match leaves -57.
            data[1098]=(byte)i;
            if(sha1_32(data) == 1742849511) {
                break;
            }
        }for(int i=-124;i<-122;i++) {
            // data[1099] chooses between -124 and -123; -123 remains without a match.
            data[1099]=(byte)i;
            if(sha1_32(data) == 146280219) {
                break;
            }
        }for(int i=-109;i<-99;i++) {
            // data[1100] tries 10 values, -109 to -100; no match leaves -100.
            data[1100]=(byte)i;
            if(sha1_32(data) == 266204757) {
                break;
            }
        }for(int i=-71;i<-44;i++) {
            data[1101]=(byte)i;
            if(sha1_32(data) == 1031553665) {
                break;
            }
        }for(int i=34;i<46;i++) {
            // data[1102] tries 12 values, 34 to 45; no match leaves 45.
            data[1102]=(byte)i;
            if(sha1_32(data) == 130413637) {
                break;
            }
        }for(int i=44;i<56;i++) {
            data[1103]=(byte)i;
            if(sha1_32(data) == -946263731) {
                break;
            }
        }for(int i=-68;i<-61;i++) {
            // data[1104] tries 7 values, -68 to -62; no match leaves -62.
            data[1104]=(byte)i;
            if(sha1_32(data) == 996471117) {
                break;
            }
        }for(int i=4;i<19;i++) {
            data[1105]=(byte)i;
            if(sha1_32(data) == -814454670) {
                break;
            }
        }for(int i=-123;i<-108;i++) {
            // data[1106] tries 15 values, -123 to -109; no match leaves -109.
            data[1106]=(byte)i;
            if(sha1_32(data) == 1729728057) {
                break;
            }
        }for(int i=-47;i<-32;i++) {
            data[1107]=(byte)i;
            if(sha1_32(data) == -28748434) {
                break;
            }
        }for(int i=-68;i<-40;i++) {
            // data[1108] tries 28 values, -68 to -41; no match leaves -41.
            data[1108]=(byte)i;
            if(sha1_32(data) == 374168257) {
                break;
            }
        }for(int i=108;i<111;i++) {
            // data[1109] has three candidates, 108 to 110; no match leaves 110.
            data[1109]=(byte)i;
            if(sha1_32(data) == 465814900) {
                break;
            }
        }for(int i=0;i<21;i++) {
            // data[1110] tries 21 values, 0 to 20; no match leaves 20.
            data[1110]=(byte)i;
            if(sha1_32(data) == 1749299575) {
                break;
            }
        }for(int i=19;i<34;i++) {
            data[1111]=(byte)i;
            if(sha1_32(data) == -486498004) {
                break;
            }
        }for(int i=-118;i<-104;i++) {
            // data[1112] tries 14 values, -118 to -105; no match leaves -105.
            data[1112]=(byte)i;
            if(sha1_32(data) == -60474743) {
                break;
            }
        }for(int i=1;i<16;i++) {
            data[1113]=(byte)i;
            if(sha1_32(data) == -2036710338) {
                break;
            }
        }for(int i=107;i<128;i++) {
            // data[1114] tries 21 values, 107 to 127; no match leaves 127.
            data[1114]=(byte)i;
            if(sha1_32(data) == -428638198) {
                break;
            }
        }for(int i=-22;i<-3;i++) {
            data[1115]=(byte)i;
            if(sha1_32(data) == -181506049) {
                break;
            }
        }for(int i=-27;i<-13;i++) {
            // data[1116] tries 14 values, -27 to -14; no match leaves -14.
            data[1116]=(byte)i;
            if(sha1_32(data) == -924463550) {
                break;
            }
        }for(int i=-49;i<-36;i++) {
            data[1117]=(byte)i;
            if(sha1_32(data) == 2017970614) {
                break;
            }
        }for(int i=-64;i<-50;i++) {
            // data[1118] tries 14 values, -64 to -51; no match leaves -51.
            data[1118]=(byte)i;
            if(sha1_32(data) == -114409119) {
                break;
            }
        }for(int i=106;i<128;i++) {
            data[1119]=(byte)i;
            if(sha1_32(data) == -1131884782) {
                break;
            }
        }for(int i=-127;i<-110;i++) {
            // data[1120] tries 17 values, -127 to -111; no match leaves -111.
            data[1120]=(byte)i;
            if(sha1_32(data) == 1103109798) {
                break;
            }
        }for(int i=47;i<72;i++) {
            data[1121]=(byte)i;
            if(sha1_32(data) == -911338228) {
                break;
            }
        }for(int i=-17;i<2;i++) {
            // data[1122] tries 19 values, -17 to 1; no match leaves 1.
            data[1122]=(byte)i;
            if(sha1_32(data) == 465122389) {
                break;
            }
        }for(int i=54;i<62;i++) {
            data[1123]=(byte)i;
            if(sha1_32(data) == 138699517) {
                break;
            }
        }for(int i=-92;i<-74;i++) {
            // data[1124] tries 18 values, -92 to -75; no match leaves -75.
            data[1124]=(byte)i;
            if(sha1_32(data) == 2035863790) {
                break;
            }
        }for(int i=-61;i<-59;i++) {
            // data[1125] chooses between -61 and -60; -60 remains without a match.
            data[1125]=(byte)i;
            if(sha1_32(data) == -996198295) {
                break;
            }
        }for(int i=9;i<18;i++) {
            // data[1126] tries 9 values, 9 to 17; no match leaves 17.
            data[1126]=(byte)i;
            if(sha1_32(data) == 471886395) {
                break;
            }
        }for(int i=54;i<68;i++) {
            data[1127]=(byte)i;
            if(sha1_32(data) == 1655149712) {
                break;
            }
        }for(int i=92;i<104;i++) {
            // data[1128] tries 12 values, 92 to 103; no match leaves 103.
            data[1128]=(byte)i;
            if(sha1_32(data) == -111944911) {
                break;
            }
        }for(int i=110;i<128;i++) {
            data[1129]=(byte)i;
            if(sha1_32(data) == 681298898) {
                break;
            }
        }for(int i=98;i<120;i++) {
            // data[1130] tries 22 values, 98 to 119; no match leaves 119.
            data[1130]=(byte)i;
            if(sha1_32(data) == -821682217) {
                break;
            }
        }for(int i=-122;i<-105;i++) {
            data[1131]=(byte)i;
            if(sha1_32(data) == -1437741077) {
                break;
            }
        }for(int i=-81;i<-59;i++) {
            // data[1132] tries 22 values, -81 to -60; no match leaves -60.
            data[1132]=(byte)i;
            if(sha1_32(data) == -1656690426) {
                break;
            }
        }for(int i=-25;i<-12;i++) {
            data[1133]=(byte)i;
            if(sha1_32(data) == -1921512958) {
                break;
            }
        }for(int i=100;i<113;i++) {
            // data[1134] tries 13 values, 100 to 112; no match leaves 112.
            data[1134]=(byte)i;
            if(sha1_32(data) == 1036058037) {
                break;
            }
        }for(int i=-76;i<-69;i++) {
            data[1135]=(byte)i;
            if(sha1_32(data) == 1981304431) {
                break;
            }
        }for(int i=106;i<126;i++) {
            // data[1136] tries 20 values, 106 to 125; no match leaves 125.
            data[1136]=(byte)i;
            if(sha1_32(data) == -1359697280) {
                break;
            }
        }for(int i=124;i<128;i++) {
            // data[1137] tries 4 values, 124 to 127; no match leaves 127.
            data[1137]=(byte)i;
            if(sha1_32(data) == 29423425) {
                break;
            }
        }for(int i=-127;i<-110;i++) {
            // data[1138] tries 17 values, -127 to -111; no match leaves -111.
            data[1138]=(byte)i;
            if(sha1_32(data) == -184674950) {
                break;
            }
        }for(int i=42;i<62;i++) {
            data[1139]=(byte)i;
            if(sha1_32(data) == -2100075442) {
                break;
            }
        }for(int i=-31;i<-22;i++) {
            // data[1140] tries 9 values, -31 to -23; no match leaves -23.
            data[1140]=(byte)i;
            if(sha1_32(data) == -938845041) {
                break;
            }
        }for(int i=-31;i<-13;i++) {
            data[1141]=(byte)i;
            if(sha1_32(data) == 647372166) {
                break;
            }
        }for(int i=-85;i<-72;i++) {
            // data[1142] tries 13 values, -85 to -73; no match leaves -73.
            data[1142]=(byte)i;
            if(sha1_32(data) == 1121293340) {
                break;
            }
        }for(int i=98;i<115;i++) {
            data[1143]=(byte)i;
            if(sha1_32(data) == 2120209148) {
                break;
            }
        }for(int i=-118;i<-91;i++) {
            // data[1144] tries 27 values, -118 to -92; no match leaves -92.
            data[1144]=(byte)i;
            if(sha1_32(data) == -1075849671) {
                break;
            }
        }for(int i=14;i<25;i++) {
            data[1145]=(byte)i;
            if(sha1_32(data) == -1030961022) {
                break;
            }
        }for(int i=-8;i<11;i++) {
            // data[1146] tries 19 values, -8 to 10; no match leaves 10.
            data[1146]=(byte)i;
            if(sha1_32(data) == -1836816746) {
                break;
            }
        }for(int i=90;i<101;i++) {
            data[1147]=(byte)i;
            if(sha1_32(data) == 1589046087) {
                break;
            }
        }for(int i=114;i<128;i++) {
            // data[1148] tries 14 values, 114 to 127; no match leaves 127.
            data[1148]=(byte)i;
            if(sha1_32(data) == -1925873782) {
                break;
            }
        }for(int i=-78;i<-65;i++) {
            data[1149]=(byte)i;
            if(sha1_32(data) == 311280235) {
                break;
            }
        }for(int i=-69;i<-49;i++) {
            // data[1150] tries 20 values, -69 to -50; no match leaves -50.
            data[1150]=(byte)i;
            if(sha1_32(data) == -1256351740) {
                break;
            }
        }for(int i=-7;i<20;i++) {
            data[1151]=(byte)i;
            if(sha1_32(data) == 1589613340) {
                break;
            }
        }for(int i=-116;i<-97;i++) {
            // data[1152] tries 19 values, -116 to -98; no match leaves -98.
            data[1152]=(byte)i;
            if(sha1_32(data) == -44787859) {
                break;
            }
        }for(int i=-59;i<-48;i++) {
            data[1153]=(byte)i;
            if(sha1_32(data) == 1911899883) {
                break;
            }
        }for(int i=-103;i<-81;i++) {
            // data[1154] tries 22 values, -103 to -82; no match leaves -82.
            data[1154]=(byte)i;
            if(sha1_32(data) == -2073832744) {
                break;
            }
        }for(int i=81;i<94;i++) {
            data[1155]=(byte)i;
            if(sha1_32(data) == -1746513329) {
                break;
            }
        }for(int i=-17;i<-8;i++) {
            // data[1156] tries 9 values, -17 to -9; no match leaves -9.
            data[1156]=(byte)i;
            if(sha1_32(data) == 1084540770) {
                break;
            }
        }for(int i=-110;i<-87;i++) {
            data[1157]=(byte)i;
            if(sha1_32(data) == 203658066) {
                break;
            }
        }for(int i=70;i<95;i++) {
            // data[1158] tries 25 values, 70 to 94; no match leaves 94.
            data[1158]=(byte)i;
            if(sha1_32(data) == 238385888) {
                break;
            }
        }for(int i=48;i<60;i++) {
            data[1159]=(byte)i;
            if(sha1_32(data) == 1677300909) {
                break;
            }
        }for(int i=-43;i<-28;i++) {
            // data[1160] tries 15 values, -43 to -29; no match leaves -29.
            data[1160]=(byte)i;
            if(sha1_32(data) == 1539025123) {
                break;
            }
        }for(int i=107;i<119;i++) {
            data[1161]=(byte)i;
            if(sha1_32(data) == -7082045) {
                break;
            }
        }for(int i=78;i<99;i++) {
            // data[1162] tries 21 values, 78 to 98; no match leaves 98.
            data[1162]=(byte)i;
            if(sha1_32(data) == 1728027098) {
                break;
            }
        }for(int i=55;i<72;i++) {
            data[1163]=(byte)i;
            if(sha1_32(data) == 1871700349) {
                break;
            }
        }for(int i=67;i<95;i++) {
            // data[1164] tries 28 values, 67 to 94; no match leaves 94.
            data[1164]=(byte)i;
            if(sha1_32(data) == -1538197280) {
                break;
            }
        }for(int i=39;i<56;i++) {
            data[1165]=(byte)i;
            if(sha1_32(data) == 371247234) {
                break;
            }
        }for(int i=112;i<128;i++) {
            // data[1166] tries 16 values, 112 to 127; no match leaves 127.
            data[1166]=(byte)i;
            if(sha1_32(data) == -1058632478) {
                break;
            }
        }for(int i=-67;i<-55;i++) {
            data[1167]=(byte)i;
            if(sha1_32(data) == -1164191966) {
                break;
            }
        }for(int i=73;i<98;i++) {
            // data[1168] tries 25 values, 73 to 97; no match leaves 97.
            data[1168]=(byte)i;
            if(sha1_32(data) == 70070633) {
                break;
            }
        }for(int i=-46;i<-26;i++) {
            data[1169]=(byte)i;
            if(sha1_32(data) == -266379249) {
                break;
            }
        }for(int i=-53;i<-46;i++) {
            // data[1170] tries 7 values, -53 to -47; no match leaves -47.
            data[1170]=(byte)i;
            if(sha1_32(data) == 152053882) {
                break;
            }
        }for(int i=120;i<128;i++) {
            data[1171]=(byte)i;
            if(sha1_32(data) == 1565641699) {
                break;
            }
        }for(int i=-109;i<-85;i++) {
            // data[1172] tries 24 values, -109 to -86; no match leaves -86.
            data[1172]=(byte)i;
            if(sha1_32(data) == -1676511668) {
                break;
            }
        }for(int i=-46;i<-40;i++) {
            data[1173]=(byte)i;
            if(sha1_32(data) == -797618362) {
                break;
            }
        }for(int i=-27;i<-13;i++) {
            // data[1174] tries 14 values, -27 to -14; no match leaves -14.
            data[1174]=(byte)i;
            if(sha1_32(data) == 839148489) {
                break;
            }
        }for(int i=22;i<30;i++) {
            data[1175]=(byte)i;
            if(sha1_32(data) == 1299431274) {
                break;
            }
        }for(int i=-96;i<-80;i++) {
            // data[1176] tries 16 values, -96 to -81; no match leaves -81.
            data[1176]=(byte)i;
            if(sha1_32(data) == 385361757) {
                break;
            }
        }for(int i=-108;i<-98;i++) {
            data[1177]=(byte)i;
            if(sha1_32(data) == 787139359) {
                break;
            }
        }for(int i=79;i<101;i++) {
            // data[1178] tries 22 values, 79 to 100; no match leaves 100.
            data[1178]=(byte)i;
            if(sha1_32(data) == 1957973562) {
                break;
            }
        }for(int i=-23;i<1;i++) {
            data[1179]=(byte)i;
            if(sha1_32(data) == -464569186) {
                break;
            }
        }for(int i=3;i<20;i++) {
            // data[1180] tries 17 values, 3 to 19; no match leaves 19.
            data[1180]=(byte)i;
            if(sha1_32(data) == -1100207830) {
                break;
            }
        }for(int i=-107;i<-84;i++) {
            data[1181]=(byte)i;
            if(sha1_32(data) == 2139184700) {
                break;
            }
        }for(int i=-80;i<-63;i++) {
            // data[1182] tries 17 values, -80 to -64; no match leaves -64.
            data[1182]=(byte)i;
            if(sha1_32(data) == -452494797) {
                break;
            }
        }for(int i=-68;i<-43;i++) {
            data[1183]=(byte)i;
            if(sha1_32(data) == 1983832960) {
                break;
            }
        }for(int i=-13;i<0;i++) {
            // data[1184] tries 13 values, -13 to -1; no match leaves -1.
            data[1184]=(byte)i;
            if(sha1_32(data) == 1204438027) {
                break;
            }
        }for(int i=-81;i<-64;i++) {
            data[1185]=(byte)i;
            if(sha1_32(data) == -172386257) {
                break;
            }
        }for(int i=94;i<122;i++) {
            // data[1186] tries 28 values, 94 to 121; no match leaves 121.
            data[1186]=(byte)i;
            if(sha1_32(data) == -1921960158) {
                break;
            }
        }for(int i=85;i<103;i++) {
            data[1187]=(byte)i;
            if(sha1_32(data) == 425041662) {
                break;
            }
        }for(int i=-77;i<-68;i++) {
            // data[1188] tries 9 values, -77 to -69; no match leaves -69.
            data[1188]=(byte)i;
            if(sha1_32(data) == 400615339) {
                break;
            }
        }for(int i=-28;i<-12;i++) {
            data[1189]=(byte)i;
            if(sha1_32(data) == -2087654562) {
                break;
            }
        }for(int i=84;i<105;i++) {
            // data[1190] tries 21 values, 84 to 104; no match leaves 104.
            data[1190]=(byte)i;
            if(sha1_32(data) == 1898197422) {
                break;
            }
        }for(int i=7;i<28;i++) {
            data[1191]=(byte)i;
            if(sha1_32(data) == -1500046562) {
                break;
            }
        }for(int i=8;i<22;i++) {
            // data[1192] tries 14 values, 8 to 21; no match leaves 21.
            data[1192]=(byte)i;
            if(sha1_32(data) == -205060019) {
                break;
            }
        }for(int i=-67;i<-43;i++) {
            data[1193]=(byte)i;
            if(sha1_32(data) == 2017156871) {
                break;
            }
        }for(int i=60;i<70;i++) {
            // data[1194] tries 10 values, 60 to 69; no match leaves 69.
            data[1194]=(byte)i;
            if(sha1_32(data) == 812726969) {
                break;
            }
        }for(int i=3;i<13;i++) {
            data[1195]=(byte)i;
            if(sha1_32(data) == 1394868565) {
                break;
            }
        }for(int i=-28;i<-5;i++) {
            // data[1196] tries 23 values, -28 to -6, against -1167513159, the same target the
            // following step reuses.
            data[1196]=(byte)i;
            if(sha1_32(data) == -1167513159) {
                break;
            }
        }for(int i=-14;i<9;i++) {
            // The target repeats data[1196]'s, and -14 to 8 includes 0, this byte's starting
            // value. At i = 0 the buffer equals what the previous step matched, so if that step
            // matched, data[1197] ends as 0 unless a value from -14 to -1 matches first.
            data[1197]=(byte)i;
            if(sha1_32(data) == -1167513159) {
                break;
            }
        }for(int i=70;i<84;i++) {
            // data[1198] tries 14 values, 70 to 83; no match leaves 83.
            data[1198]=(byte)i;
            if(sha1_32(data) == 148329221) {
                break;
            }
        }for(int i=-24;i<-5;i++) {
            data[1199]=(byte)i;
            if(sha1_32(data) == 1450739041) {
                break;
            }
        }for(int i=69;i<84;i++) {
            // data[1200] tries 15 values, 69 to 83; no match leaves 83.
            data[1200]=(byte)i;
            if(sha1_32(data) == 883442818) {
                break;
            }
        }for(int i=108;i<113;i++) {
            data[1201]=(byte)i;
            if(sha1_32(data) == 1809669241) {
                break;
            }
        }for(int i=43;i<59;i++) {
            // data[1202] tries 16 values, 43 to 58; no match leaves 58.
            data[1202]=(byte)i;
            if(sha1_32(data) == -1976824056) {
                break;
            }
        }for(int i=-82;i<-78;i++) {
            data[1203]=(byte)i;
            if(sha1_32(data) == 2029079719) {
                break;
            }
        }for(int i=46;i<72;i++) {
            // data[1204] tries 26 values, 46 to 71; no match leaves 71.
            data[1204]=(byte)i;
            if(sha1_32(data) == 932831755) {
                break;
            }
        }for(int i=-71;i<-53;i++) {
            data[1205]=(byte)i;
            if(sha1_32(data) == -2081353882) {
                break;
            }
        }for(int i=100;i<105;i++) {
            // data[1206] tries 5 values, 100 to 104; no match leaves 104.
            data[1206]=(byte)i;
            if(sha1_32(data) == 1170682660) {
                break;
            }
        }for(int i=14;i<32;i++) {
            data[1207]=(byte)i;
            if(sha1_32(data) == 337462588) {
                break;
            }
        }for(int i=73;i<91;i++) {
            // data[1208] tries 18 values, 73 to 90; no match leaves 90.
            data[1208]=(byte)i;
            if(sha1_32(data) == 460099408) {
                break;
            }
        }for(int i=-11;i<8;i++) {
            data[1209]=(byte)i;
            if(sha1_32(data) == -1196213522) {
                break;
            }
        }for(int i=-27;i<-7;i++) {
            // data[1210] tries 20 values, -27 to -8; no match leaves -8.
            data[1210]=(byte)i;
            if(sha1_32(data) == 2110119173) {
                break;
            }
        }for(int i=-17;i<-12;i++) {
            data[1211]=(byte)i;
            if(sha1_32(data) == -750499373) {
                break;
            }
        }for(int i=-86;i<-66;i++) {
            // data[1212] tries 20 values, -86 to -67; no match leaves -67.
            data[1212]=(byte)i;
            if(sha1_32(data) == 1571719098) {
                break;
            }
        }for(int i=-128;i<-114;i++) {
            data[1213]=(byte)i;
            if(sha1_32(data) == -1201900544) {
                break;
            }
        }for(int i=-126;i<-115;i++) {
            // data[1214] tries 11 values, -126 to -116; no match leaves -116.
            data[1214]=(byte)i;
            if(sha1_32(data) == 2110144129) {
                break;
            }
        }for(int i=79;i<89;i++) {
            data[1215]=(byte)i;
            if(sha1_32(data) == 262363485) {
                break;
            }
        }for(int i=-112;i<-96;i++) {
            // data[1216] tries 16 values, -112 to -97; no match leaves -97.
            data[1216]=(byte)i;
            if(sha1_32(data) == 623887064) {
                break;
            }
        }for(int i=-128;i<-122;i++) {
            data[1217]=(byte)i;
            if(sha1_32(data) == -1699802117) {
                break;
            }
        }for(int i=-64;i<-41;i++) {
            // data[1218] tries 23 values, -64 to -42; no match leaves -42.
            data[1218]=(byte)i;
            if(sha1_32(data) == -1763163649) {
                break;
            }
        }for(int i=-77;i<-66;i++) {
            data[1219]=(byte)i;
            if(sha1_32(data) == -255545757) {
                break;
            }
        }for(int i=-82;i<-58;i++) {
            // data[1220] tries 24 values, -82 to -59; no match leaves -59.
            data[1220]=(byte)i;
            if(sha1_32(data) == -616906386) {
                break;
            }
        }for(int i=45;i<73;i++) {
            data[1221]=(byte)i;
            if(sha1_32(data) == -1802430449) {
                break;
            }
        }for(int i=20;i<30;i++) {
            // data[1222] tries 10 values, 20 to 29; no match leaves 29.
            data[1222]=(byte)i;
            if(sha1_32(data) == 646618401) {
                break;
            }
        }for(int i=51;i<69;i++) {
            data[1223]=(byte)i;
            if(sha1_32(data) == -334102206) {
                break;
            }
        }for(int i=99;i<125;i++) {
            // data[1224] tries 26 values, 99 to 124; no match leaves 124.
            data[1224]=(byte)i;
            if(sha1_32(data) == -1128850411) {
                break;
            }
        }for(int i=-123;i<-107;i++) {
            data[1225]=(byte)i;
            if(sha1_32(data) == -1551234923) {
                break;
            }
        }for(int i=-74;i<-57;i++) {
            // data[1226] tries 17 values, -74 to -58; no match leaves -58.
            data[1226]=(byte)i;
            if(sha1_32(data) == -174962836) {
                break;
            }
        }for(int i=-10;i<16;i++) {
            data[1227]=(byte)i;
            if(sha1_32(data) == -638265997) {
                break;
            }
        }for(int i=-57;i<-40;i++) {
            // data[1228] tries 17 values, -57 to -41; no match leaves -41.
            data[1228]=(byte)i;
            if(sha1_32(data) == 1594043007) {
                break;
            }
        }for(int i=-61;i<-54;i++) {
            data[1229]=(byte)i;
            if(sha1_32(data) == 1883558745) {
                break;
            }
        }for(int i=-40;i<-20;i++) {
            // data[1230] tries 20 values, -40 to -21; no match leaves -21.
            data[1230]=(byte)i;
            if(sha1_32(data) == 880845) {
                break;
            }
        }for(int i=-128;i<-108;i++) {
            data[1231]=(byte)i;
            if(sha1_32(data) == 982206620) {
                break;
            }
        }for(int i=3;i<14;i++) {
            // data[1232] tries 11 values, 3 to 13; no match leaves 13.
            data[1232]=(byte)i;
            if(sha1_32(data) == -2130996138) {
                break;
            }
        }for(int i=-27;i<-4;i++) {
            data[1233]=(byte)i;
            if(sha1_32(data) == -1365417683) {
                break;
            }
        }for(int i=12;i<36;i++) {
            // data[1234] tries 24 values, 12 to 35; no match leaves 35.
            data[1234]=(byte)i;
            if(sha1_32(data) == -1017281876) {
                break;
            }
        }for(int i=-8;i<12;i++) {
            data[1235]=(byte)i;
            if(sha1_32(data) == 1968224671) {
                break;
            }
        }for(int i=5;i<15;i++) {
            // data[1236] tries 10 values, 5 to 14; no match leaves 14.
            data[1236]=(byte)i;
            if(sha1_32(data) == -933127955) {
                break;
            }
        }for(int i=15;i<28;i++) {
            data[1237]=(byte)i;
            if(sha1_32(data) == 1752551568) {
                break;
            }
        }for(int i=-113;i<-100;i++) {
            // data[1238] tries 13 values, -113 to -101; no match leaves -101.
            data[1238]=(byte)i;
            if(sha1_32(data) == 1963190573) {
                break;
            }
        }for(int i=-87;i<-73;i++) {
            data[1239]=(byte)i;
            if(sha1_32(data) == -513274865) {
                break;
            }
        }for(int i=119;i<128;i++) {
            // data[1240] tries 9 values, 119 to 127; no match leaves 127.
            data[1240]=(byte)i;
            if(sha1_32(data) == 552364904) {
                break;
            }
        }for(int i=-68;i<-45;i++) {
            data[1241]=(byte)i;
            if(sha1_32(data) == 1393504587) {
                break;
            }
        }for(int i=-4;i<19;i++) {
            // data[1242] tries 23 values, -4 to 18; no match leaves 18.
            data[1242]=(byte)i;
            if(sha1_32(data) == 1353279619) {
                break;
            }
        }for(int i=-65;i<-42;i++) {
            data[1243]=(byte)i;
            if(sha1_32(data) == 144619323) {
                break;
            }
        }for(int i=-80;i<-58;i++) {
            // data[1244] tries 22 values, -80 to -59; no match leaves -59.
            data[1244]=(byte)i;
            if(sha1_32(data) == 1882528529) {
                break;
            }
        }for(int i=-84;i<-59;i++) {
            data[1245]=(byte)i;
            if(sha1_32(data) == 1782750995) {
                break;
            }
        }for(int i=-36;i<-7;i++) {
            // data[1246] tries 29 values, -36 to -8; no match leaves -8.
            data[1246]=(byte)i;
            if(sha1_32(data) == 1070195303) {
                break;
            }
        }for(int i=121;i<124;i++) {
            // data[1247] has three candidates, 121 to 123; no match leaves 123.
            data[1247]=(byte)i;
            if(sha1_32(data) == 357827269) {
                break;
            }
        }for(int i=-69;i<-64;i++) {
            // data[1248] tries 5 values, -69 to -65; no match leaves -65.
            data[1248]=(byte)i;
            if(sha1_32(data) == 1211225361) {
                break;
            }
        }for(int i=-103;i<-84;i++) {
            data[1249]=(byte)i;
            if(sha1_32(data) == -1726142142) {
                break;
            }
        }for(int i=-12;i<4;i++) {
            // data[1250] tries 16 values, -12 to 3; no match leaves 3.
            data[1250]=(byte)i;
            if(sha1_32(data) == -845856798) {
                break;
            }
        }for(int i=85;i<93;i++) {
            data[1251]=(byte)i;
            if(sha1_32(data) == -970112668) {
                break;
            }
        }for(int i=2;i<22;i++) {
            // data[1252] tries 20 values, 2 to 21; no match leaves 21.
            data[1252]=(byte)i;
            if(sha1_32(data) == -1928757286) {
                break;
            }
        }for(int i=61;i<81;i++) {
            data[1253]=(byte)i;
            if(sha1_32(data) == 2125406479) {
                break;
            }
        }for(int i=-10;i<3;i++) {
            // data[1254] tries 13 values, -10 to 2; no match leaves 2.
            data[1254]=(byte)i;
            if(sha1_32(data) == 549496972) {
                break;
            }
        }for(int i=44;i<63;i++) {
            data[1255]=(byte)i;
            if(sha1_32(data) == 1421254207) {
                break;
            }
        }for(int i=-59;i<-44;i++) {
            // data[1256] tries 15 values, -59 to -45; no match leaves -45.
            data[1256]=(byte)i;
            if(sha1_32(data) == 689794952) {
                break;
            }
        }for(int i=-15;i<-4;i++) {
            data[1257]=(byte)i;
            if(sha1_32(data) == -967138881) {
                break;
            }
        }for(int i=88;i<103;i++) {
            // data[1258] tries 15 values, 88 to 102; no match leaves 102.
            data[1258]=(byte)i;
            if(sha1_32(data) == -1759870285) {
                break;
            }
        }for(int i=86;i<105;i++) {
            data[1259]=(byte)i;
            if(sha1_32(data) == 410959758) {
                break;
            }
        }for(int i=29;i<33;i++) {
            // data[1260] tries 4 values, 29 to 32; no match leaves 32.
            data[1260]=(byte)i;
            if(sha1_32(data) == -868450814) {
                break;
            }
        }for(int i=-12;i<14;i++) {
            data[1261]=(byte)i;
            if(sha1_32(data) == -446479009) {
                break;
            }
        }for(int i=28;i<43;i++) {
            // data[1262] tries 15 values, 28 to 42; no match leaves 42.
            data[1262]=(byte)i;
            if(sha1_32(data) == 1827219301) {
                break;
            }
        }for(int i=68;i<95;i++) {
            data[1263]=(byte)i;
            if(sha1_32(data) == 313050514) {
                break;
            }
        }for(int i=-121;i<-104;i++) {
            // data[1264] tries 17 values, -121 to -105; no match leaves -105.
            data[1264]=(byte)i;
            if(sha1_32(data) == 876613662) {
                break;
            }
        }for(int i=-28;i<-20;i++) {
            data[1265]=(byte)i;
            if(sha1_32(data) == -597386496) {
                break;
            }
        }for(int i=-78;i<-65;i++) {
            // data[1266] tries 13 values, -78 to -66; no match leaves -66.
            data[1266]=(byte)i;
            if(sha1_32(data) == -212197314) {
                break;
            }
        }for(int i=-84;i<-61;i++) {
            // Last position, data[1267], tries 23 values, -84 to -62; no match leaves -62. After
            // this step the buffer is complete, and no earlier byte is ever rechecked.
            data[1267]=(byte)i;
            if(sha1_32(data) == -434917431) {
                break;
            }
        }
        // Returns the local buffer itself. Each call allocates its own array, so callers get
        // independent copies, and any position whose search found no match holds the last
        // candidate of its range.
        return data;
    }
}
