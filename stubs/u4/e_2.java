package u4;

/**
 * Stand-in for the ads SDK's internal hashing helper (ads are not served): the hex digest of a text, or null when the algorithm is unknown.
 */
public class e_2 {
    public static String d(String text, String algorithm) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance(algorithm).digest(text.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }
}
