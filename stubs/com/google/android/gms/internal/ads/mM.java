package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ads SDK's install-referrer details message (ads are not served). g writes the
 * fields that are set in the protocol-buffer wire form, numbered 1 to 8 in the order of their
 * setters' names (G to N).
 */
public class mM {
    private String installReferrer;
    private Long clickTimestamp;
    private Long installBeginTimestamp;
    private Boolean playInstant;
    private Long serverClickTimestamp;
    private Long serverInstallBeginTimestamp;
    private String installVersion;
    private Integer responseCode;

    public static u70 F() {
        return new u70();
    }

    public void G(String value) {
        installReferrer = value;
    }

    public void H(long value) {
        clickTimestamp = value;
    }

    public void I(long value) {
        installBeginTimestamp = value;
    }

    public void J(boolean value) {
        playInstant = value;
    }

    public void K(long value) {
        serverClickTimestamp = value;
    }

    public void L(long value) {
        serverInstallBeginTimestamp = value;
    }

    public void M(String value) {
        installVersion = value;
    }

    public void N(int value) {
        responseCode = value;
    }

    mM copy() {
        mM copy = new mM();
        copy.installReferrer = installReferrer;
        copy.clickTimestamp = clickTimestamp;
        copy.installBeginTimestamp = installBeginTimestamp;
        copy.playInstant = playInstant;
        copy.serverClickTimestamp = serverClickTimestamp;
        copy.serverInstallBeginTimestamp = serverInstallBeginTimestamp;
        copy.installVersion = installVersion;
        copy.responseCode = responseCode;
        return copy;
    }

    public byte[] g() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, 1, installReferrer);
        writeNumber(out, 2, clickTimestamp);
        writeNumber(out, 3, installBeginTimestamp);
        writeNumber(out, 4, playInstant == null ? null : (long) (playInstant ? 1 : 0));
        writeNumber(out, 5, serverClickTimestamp);
        writeNumber(out, 6, serverInstallBeginTimestamp);
        writeString(out, 7, installVersion);
        writeNumber(out, 8, responseCode == null ? null : (long) responseCode);
        return out.toByteArray();
    }

    private static void writeNumber(ByteArrayOutputStream out, int field, Long value) {
        if (value != null) {
            writeVarint(out, field << 3);
            writeVarint(out, value);
        }
    }

    private static void writeString(ByteArrayOutputStream out, int field, String value) {
        if (value != null) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeVarint(out, (field << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
