package velmelio;

/**
 * Checkin.
 */
class eb {

    /**
     * Drops the feature from the table; for a feature held from the server, sends an 'i' packet
     * with the feature at 8 and its key at 72, then closes the connection.
     */
    static int Ɗ(LicenseContext vector_countedobject, String feature, int flags) {
        String key = pd.remove(vector_countedobject, feature, null);
        if (key != null && vector_countedobject.config.___37 != null) {
            Packet packet = new Packet();
            qe.writeString(packet.buf, 8, feature, 30);
            qe.writeString(packet.buf, 72, key, 20);
            packet.send(vector_countedobject, (byte) 'i');
        }
        jc.ˎ(vector_countedobject, 0);
        return vector_countedobject.errorCode;
    }
}
