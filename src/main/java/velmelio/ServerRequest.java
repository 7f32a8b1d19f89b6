package velmelio;

/**
 * Looks up entries for feature s and, where needed, asks the server over the socket. Every outcome
 * is recorded through setError on the passed state.
 */
class ServerRequest {

    /*****      Section  'RemoteServer'    *********************************************************************************************************/
    static int processRequest(LicenseContext vector_countedobject, String s, String s1, int i, int k, gb gb1, int l) {
        // Returns errorCode as it stands after the search. Exceptions: a null s, a null gb1 or a zero i
        // records -42 and returns at once, and an s1 rejected by lb.Ʃ returns -77 directly.
        lb lb1 = null, lb2 = null, lb3 = null;
        int j = 0, l2 = 0, j3 = 0;
        Integer integer = new Integer(0);
        Integer integer2 = new Integer(0);
        int k3 = 1;
        int i4 = 0;
        int l1 = 1;
        if (s == null || gb1 == null || i == 0) {
            vector_countedobject.setError(-42, 113, 0);
            return vector_countedobject.errorCode;
        }
        // This -5 marks "nothing decided yet". If it survives the search, the values saved at the
        // start of the last iteration are put back below.
        vector_countedobject.setError(-5, 116, 0);
        if (!lb.Ʃ(s1)) {
            vector_countedobject.setError(-77, 131, 0);
            return -77;
        }

        // Request types 1 and 2 take two passes. The first runs with k = 0 and the second with the
        // original type kept in i4. Any other k gets a single pass.
        if (k == 2 || k == 1) {
            i4 = k;    //The initial request type
            k3 = 2;
            k = 0;
        }

        passes:
        for (int j1 = 1; j1 <= k3; j1++) {
            if (j1 == 2)
                k = i4;

            // Each pass gets its own he1, so the second pass does not continue from where the
            // first stopped.
            he he1 = new he();

            while (true) {
                // Saved before every entry, so that a result still at -5 after the search can be
                // rolled back to these values.
                j = vector_countedobject.errorCode;
                l2 = vector_countedobject.errorExtra;
                j3 = vector_countedobject.errorSubcode;
                lb pd1 = he1.ӌ(vector_countedobject, s, l1, 0);
                if (pd1 != null) {
                    // Entries with Ȃ == 100 bypass checkEntry. An entry that fails the check is
                    // skipped and the next one is fetched. A null entry ends the pass.
                    if (pd1.Ȃ != 100 && checkEntry(vector_countedobject, pd1, s, s1, gb1) == 0) {
                        if (lb2 != null && lb3 == null) {
                            lb3 = lb1;
                            lb1 = lb2;
                            l1 = 0;
                        }
                        continue;
                    }
                    // An entry with ȋ == 0 never contacts the server. With ȑ it is verified
                    // locally, and unless k is 3 it is passed to pd.addFeatureKeep and pd.addFeature. Without ȑ it
                    // records -2.
                    if (pd1.ȋ == 0 && pd1.Ȃ != 100) {
                        if (pd1.ȑ != null) {
                            if (verifyEntry(vector_countedobject, pd1, gb1) == 0)
                                continue;
                            if (k != 3) {
                                pd.addFeatureKeep(vector_countedobject, s, s1, i, gb1, pd1);
                                pd.addFeature(vector_countedobject, s, s1, i, gb1, pd1, l, 0);
                            }
                            vector_countedobject.setError(0, 135, 0);
                        } else if (pd1.ȑ == null && pd1.Ȃ != 100) {
                            vector_countedobject.setError(-2, 134, 0);
                        }
                    } else if (k == 3 && pd1.Ȃ != 100) {
                        vector_countedobject.setError(0, 136, 0);
                    } else if (handleEntry(vector_countedobject, k, pd1, i, s, integer, gb1, s1, l, integer2) != 0) {
                        continue;
                    }
                }
                // a hard error starts the next pass, anything else ends the search
                if (vector_countedobject.errorCode != 0 && vector_countedobject.errorCode != -35) {
                    lb1 = null;
                    continue passes;
                }
                break passes;
            }
        }

        if (k == 1 && vector_countedobject.config.___37 != null) {
        }
        if (vector_countedobject.errorCode == -5)
            vector_countedobject.setError(j, j3, l2);
        if (vector_countedobject.errorCode != 0 && vector_countedobject.errorCode != -35 && integer.intValue() != 0)
            vector_countedobject.setError(-4, 132, 0);
        if (vector_countedobject.errorCode != 0 && (vector_countedobject.params.ǫ & 4) != 0) {
        }

        return vector_countedobject.errorCode;
    }

    /*****      Section  'RemoteServer'    *********************************************************************************************************/

    private static int checkEntry(LicenseContext vector_countedobject, lb lb1, String s, String s1, gb gb1) {
        // Returns 1 when the entry passes every check and 0 otherwise. Only some failures record a
        // code here (-21, -13); the others leave whatever the called check recorded.
        if (qe.compareVersions(vector_countedobject, s1, lb1.Ȉ) > 0) {
            vector_countedobject.setError(-21, 126, 0);
            return 0;
        }
        if (e.t(vector_countedobject, lb1.Ȋ) != 0)
            return 0;
        if (e.v(vector_countedobject, e.u(lb1.Ȍ)) != 0)
            return 0;
        // An ȑ whose type is 13 skips the ve.ֆ check.
        if (lb1.ȑ != null && lb1.ȑ.type != 13) {
            if (ve.ֆ(vector_countedobject, lb1.ȑ) != 0)
                return 0;
            vector_countedobject.setError(0, 127, 0);
        }
        // Only when ȋ is nonzero and Ȕ is zero does the entry need an Ȏ and a passing verifyEntry.
        if (lb1.ȋ != 0 && lb1.Ȕ == 0) {
            if (lb1.Ȏ == null) {
                vector_countedobject.setError(-13, 128, 0);
                return 0;
            }
            if (lb1.Ȕ == 0 && verifyEntry(vector_countedobject, lb1, gb1) == 0) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Returns 1 when i.á, run with the adjusted gb2, yields exactly Ȍ (String.equals, so case and
     * padding count). Otherwise returns 0 and records -8/130.
     */
    private static int verifyEntry(LicenseContext vector_countedobject, lb lb1, gb gb1) {
        int flag = 0;
        gb gb2 = new gb(gb1.Ǜ[0], gb1.Ǜ[1], gb1.ǜ[0], gb1.ǜ[1],
                gb1.ǜ[2], gb1.ǜ[3]);

        // Only the first two Ǜ words of gb2 are XORed with k. The ǜ words go in unchanged.
        int k = i.Õ(vector_countedobject.name, gb1);
        gb2.Ǜ[0] = gb1.Ǜ[0] ^ k;
        gb2.Ǜ[1] = gb1.Ǜ[1] ^ k;
        if (i.á(vector_countedobject, lb1, e.u(lb1.Ȍ), gb2).equals(lb1.Ȍ)) {
            flag = 1;
        } else {
            vector_countedobject.setError(-8, 130, 0);
        }
        return flag;
    }

    //Socket communication normally happens from here
    private static int handleEntry(LicenseContext vector_countedobject, int k, lb lb1, int l, String s, Integer integer,
                                   gb gb1, String s1, int i1, Integer integer1) {
        // Returns 1 when the caller should try the next entry and 0 when the search is finished. A
        // 0 still holds when errorCode carries -35.
        Packet packet = new Packet();

        // A new connection is made only when no socket is open or the entry's Ȏ differs from config.ˠ.
        if (vector_countedobject.config.___37 == null || lb1.Ȏ != vector_countedobject.config.ˠ)
        {
            // k1 lets -15/138 be recorded only if jc.ˍ itself left errorCode unchanged.
            int k1 = vector_countedobject.errorCode;
            jc.ˍ(vector_countedobject, lb1.Ȏ, lb1.ȉ, vector_countedobject.params.ǩ);
            if (vector_countedobject.config.___37 != null && vector_countedobject.config.ˢ == 0) {
                if (!jc.ˊ(vector_countedobject))
                {
                    vector_countedobject.setError(-33, 406, 0);
                    return 1;
                }
                if (vector_countedobject.params.Ǩ == 0 && vector_countedobject.config.ˢ == 0) {
                    // An existing -52 is kept rather than overwritten by -33.
                    if (vector_countedobject.errorCode != -52)
                        vector_countedobject.setError(-33, 137, 0);
                    return 1;
                }
            } else if (k1 == vector_countedobject.errorCode)
                vector_countedobject.setError(-15, 138, 0);
        }
        if (vector_countedobject.config.___37 == null)
            return 1;

        // When ___44 is 5 and _̀ is 1, 11, or 0 with ___42 at most 'c', an entry with nonzero Ȕ is
        // refused before anything is sent.
        if (((vector_countedobject.config.___44 == 5 && vector_countedobject.config._̀ == 0 && (char) vector_countedobject.config.___42 <= 'c') ||
                (vector_countedobject.config.___44 == 5 && vector_countedobject.config._̀ == 1) || (vector_countedobject.config.___44 == 5 && vector_countedobject.config._̀ == 11))
                && lb1.Ȕ != 0) {
            jc.ˎ(vector_countedobject, 0);
            vector_countedobject.setError(-83, 318, 0);
            return 1;
        }

        // Request layout in buf: l at 2, type byte at 7, s at 8 (up to 30), s1 at 39 (up to 10),
        // i1 at 50, Ȍ at 72 (up to 20), and the eight characters at 126. send overwrites bytes 0
        // and 1.
        vector_countedobject.config.___38++;
        qe.writeDecimal(packet.buf, 2, l);
        packet.buf[1] = 0;
        qe.writeString(packet.buf, 39, s1, 10);
        // The type byte is '1' for k 1 or 2, '2' for k 3 and '0' otherwise.
        if (k == 1 || k == 2)
            packet.buf[7] = 49;
        else if (k == 3)
            packet.buf[7] = 50;
        else
            packet.buf[7] = 48;

        qe.writeString(packet.buf, 8, s, 30);
        qe.writeDecimal(packet.buf, 50, i1);
        qe.writeString(packet.buf, 72, lb1.Ȍ, 20);
        qe.writeString(packet.buf, 126, "55555555", 8);
        // kept for the resend after a 'T', since send masks buf and receive overwrites it
        byte[] request = (byte[]) packet.buf.clone();

        exchange:
        while (true) {
            if (packet.send(vector_countedobject, (byte) 111) == 0) {
                jc.ˎ(vector_countedobject, 0);
                return 1;
            }
            replies:
            while (true) {
                // k == 1 waits with -999. Everything else passes -9999, which readFromSocket
                // replaces with params.Ǧ, or 7 when that is not positive.
                byte byte0 = packet.receive(vector_countedobject, k != 1 ? -9999 : -999);
                if (byte0 == 0) {
                    jc.ˎ(vector_countedobject, 0);
                    return 1;
                }
                switch (byte0) {
                    default:
                        jc.ˎ(vector_countedobject, 0);
                        vector_countedobject.setError(qe.readInt(packet.buf, 0), 147, 0);
                        break replies;

                    case 79: // 'O'
                        break;

                    case 70: // 'F'
                        boolean flag = true;
                        // buf must hold s followed by a zero. Past the end of s, charAt throws and
                        // c stays '\0', so buf "FEAT" does not match s "FEATURE", nor buf
                        // "FEATURES".
                        for (int l2 = 0; l2 <= s.length(); l2++) {
                            char c = '\0';
                            try {
                                c = s.charAt(l2);
                            } catch (StringIndexOutOfBoundsException e) {
                            }
                            if (!(l2 <= s.length() && c == (char) packet.buf[l2])) {
                                flag = false;
                                break;
                            }
                        }

                        // a reply for another feature: wait for the next one
                        if (!flag)
                            continue;

                        // For k == 1 a matching 'F' completes the request here and skips
                        // handleHostEntry.
                        if (k == 1) {
                            vector_countedobject.setError(0, 142, 0);
                            pd.addFeature(vector_countedobject, s, s1, l, gb1, lb1, i1, 0);
                            break replies;
                        }
                        break;

                    case 81: // 'Q'
                        // A 'Q' is ignored for k == 1 and the loop keeps waiting. Any other k ends
                        // with -35.
                        if (k == 1)
                            continue;

                        pd.addFeature(vector_countedobject, s, s1, l, gb1, lb1, i1, -35);
                        vector_countedobject.setError(-35, 146, 0);
                        break replies;

                    case 66: // 'B'
                        jc.ˎ(vector_countedobject, 0);
                        vector_countedobject.setError(-20, 144, 0);
                        break replies;

                    case 68: // 'D'
                        jc.ˎ(vector_countedobject, 0);
                        vector_countedobject.setError(-23, 145, 0);
                        break replies;

                    case 84: // 'T'
                        // The word at 0 is echoed at 44. A reply string chosen by that word goes
                        // at 2 and is sent as command 126. After one reply, the request goes out
                        // again as command 111 with byte 126 cleared.
                        int word0 = qe.readInt(packet.buf, 0);
                        qe.writeDecimal(packet.buf, 44, word0);
                        String s3 = null;
                        switch ((short) word0) {
                            case 1: // '\001'
                                s3 = "4e4f4d4f";
                                break;

                            case 2: // '\002'
                                s3 = "4e4f4d4f5245";
                                break;

                            default:
                                s3 = "NOMORE";
                                break;
                        }
                        qe.writeString(packet.buf, 2, s3, (int) s3.length());
                        packet.send(vector_countedobject, (byte) 126);
                        byte reply = packet.receiveAny(vector_countedobject);
                        // A lost reply returns 0, which stops the search rather than trying
                        // another entry.
                        if (reply == 0) {
                            jc.ˎ(vector_countedobject, 0);
                            return 0;
                        }
                        // A reply other than 'O' records an error, but the exchange still resends.
                        if (reply != 79) {
                            jc.ˎ(vector_countedobject, 0);
                            vector_countedobject.setError(qe.readInt(packet.buf, 0), 243, 0);
                        }
                        System.arraycopy(request, 0, packet.buf, 0, request.length);
                        packet.buf[126] = 0;
                        continue exchange;

                    case 78: // 'N'
                        jc.ˎ(vector_countedobject, 0);
                        vector_countedobject.setError(-4, 140, 0);
                        break replies;

                    case 63: // '?'
                        jc.ˎ(vector_countedobject, 0);
                        vector_countedobject.setError(-18, 141, 0);
                        break replies;
                }

                // Reached only by 'O', and by a matching 'F' when k is not 1.
                handleHostEntry(vector_countedobject, s, s1, l, gb1, lb1, i1, packet.buf);
                break;
            }

            if (vector_countedobject.errorCode != 0 && vector_countedobject.errorCode != -35)
                return 1;
            return 0;
        }
    }

    /**
     * Records success and copies ȏ into Ќ. An entry whose Ȍ is exactly "PORT_AT_HOST_PLUS   ",
     * three trailing spaces included, is replaced by one parsed from the reply text before pd.addFeature is
     * called.
     */
    private static void handleHostEntry(LicenseContext vector_countedobject, String s, String s1, int k, gb gb1,
                                        lb lb1, int l, byte abyte0[]) {
        vector_countedobject.setError(0, 143, 0);
        vector_countedobject.Ќ = lb1.ȏ;
        if (lb1.Ȍ.equals("PORT_AT_HOST_PLUS   ")) {
            String s2 = null;
            me lb2 = lb1.Ȏ;
            try {
                // The text starts at offset 2, so clearing abyte0[1] afterwards does not change
                // it.
                s2 = new String(abyte0, 0, 2, abyte0.length - 2);
            } catch (StringIndexOutOfBoundsException stringindexoutofboundsexception) {
            }
            lb1 = new lb();
            abyte0[1] = 0;
            int i1 = qe.readInteger(abyte0, 0);
            lb.ƨ(vector_countedobject, s2, lb1, null);
            lb1.Ȏ = lb2;
            // A nonzero value read from offset 0 gives Ȕ 4; zero gives 3.
            if (i1 != 0)
                lb1.Ȕ = 4;
            else
                lb1.Ȕ = 3;
            lb1.ɒ = 1;
        }
        pd.addFeature(vector_countedobject, s, s1, k, gb1, lb1, l, 0);
    }

    /*****     End of section  'RemoteServer'    *********************************************************************************************************/
}
