/*
 * Keeps each session's checked-out features as a singly linked list of pd nodes headed at
 * session.daemon, and periodically tries to re-obtain them after a connection loss. addFeature and
 * addFeatureKeep record or merge entries, and remove frees a node for reuse by clearing its name.
 * check is throttled and runs at most once per 20 seconds across all sessions. It marks entries
 * with state bit 1, and reconnect re-sends ServerRequest.processRequest for each marked entry. Bit
 * 2 marks entries added by addFeatureKeep, which check and remove skip. State value 4 is set when
 * the status passed in is -35.
 */
package velmelio;

import java.util.Date;

class pd {
    /**
     * A null name marks a free node that findFree hands out again.
     */
    pd next;
    String name;
    String version;
    int copies;
    int generation;
    gb opts;
    short state;
    short flagBits;
    lb line;
    String extra;

    static final short FLAG_1 = 1;
    static final short FLAG_2 = 2;
    static final short FLAG_4 = 4;

    void reset() {

    }

    private static void dump(pd first) {
        System.out.println("feat dump:");

        for(pd entry = first; entry != null; entry = entry.next) {
            System.out.println((new StringBuffer()).append(entry.name).append(" ").append(entry.version).append(" ").append(entry.copies).append(" ").append(entry.line.Ȍ).toString());
        }

    }

    /**
     * Merges into a live entry only when its bit 1 is clear and its state is not 4. The merged
     * entry keeps the larger count and the higher version; for example, 2 copies of "1.5" merged
     * with 5 of "1.10" gives 5 copies of "1.10".
     */
    static void addFeature(LicenseContext session, String featureName, String version, int count, gb options, lb licenseLine, int checkoutFlags, int status) {
        boolean merged = false;
        pd entry = findFeature(session, featureName);
        if (entry != null && (entry.state & 1) == 0 && entry.state != 4) {
            if (status == -35) {
                entry.state = 4;
            } else {
                // Any other status clears everything except bit 2.
                entry.state = (short)(entry.state & 2);
            }

            if (entry.copies < count) {
                entry.copies = count;
            }

            if (qe.compareVersions(session, entry.version, version) < 0) {
                entry.version = version;
            }

            merged = true;
        }

        if (!merged) {
            // Reuses a matched but unmergeable entry rather than adding a duplicate node. findFree
            // appends a new node when none is free, so the null return below does not trigger on
            // that path.
            if (entry == null) {
                entry = findFree(session);
            }

            if (entry == null) {
                return;
            }

            ++session.К;
            entry.name = featureName;
            entry.version = version;
            entry.copies = count;
            if (status == -35) {
                entry.state = 4;
            } else {
                entry.state = 0;
            }

            entry.opts = options;
            // Stores the current config.___39, which check compares against to find entries from
            // an older generation.
            entry.generation = session.config.___39;
            entry.flagBits = (short)checkoutFlags;
            entry.line = licenseLine;
        }

    }

    /**
     * Returns the line's Ȍ only for entries without bit 2, and null when nothing matches. The
     * counter К is decremented but never drops below 0.
     */
    static String remove(LicenseContext session, String featureName, String version) {
        String result = null;
        pd entry;
        if ((entry = findFeature(session, featureName)) != null) {
            entry.copies = 0;
            entry.name = null;
            entry.extra = null;
            if ((entry.state & 2) == 0) {
                --session.К;
                if (session.К < 0) {
                    session.К = 0;
                }

                result = entry.line.Ȍ;
            }

            entry.line = null;
        }

        return result;
    }

    /**
     * Unlike addFeature, always merges into a found entry and forces state 2. A count of 0 is
     * stored as -1, and findFeature skips such entries because it needs copies > 0.
     */
    static void addFeatureKeep(LicenseContext session, String featureName, String version, int count, gb options, lb licenseLine) {
        int found = 0;
        pd entry = findFeature(session, featureName);
        if (entry != null) {
            if (entry.copies < count && count != 0) {
                entry.copies = count;
            }

            if (qe.compareVersions(session, entry.version, version) < 0) {
                entry.version = version;
            }

            entry.state = 2;
            ++found;
        }

        if (found == 0) {
            if (entry == null) {
                entry = findFree(session);
            }

            entry.name = featureName;
            entry.version = version;
            entry.copies = count;
            if (count == 0) {
                entry.copies = -1;
            }

            entry.state = 2;
            entry.opts = options;
            entry.line = licenseLine;
        }

    }

    static void check(LicenseContext session) {
        if (null == null) {
            int now = (int)((new Date()).getTime() / 1000L);
            // at most one check every 20 seconds
            if (now - lastCheck < 20) {
                return;
            }

            // lastCheck is static, so the 20-second throttle is shared by every session.
            lastCheck = now;
        }

        // Skipped entirely once М reaches 2, or while bit 1 of О is set.
        if (session.М < 2) {
            if ((session.О & 1) == 0) {
                if ((session.О & 2) == 0) {
                    boolean heartbeatFailed = false;
                    pd entry;
                    // The handshake runs only when ___37 is set and ___38 is positive; any nonzero
                    // reply counts as failure.
                    if (session.config.___37 != null && session.config.___38 > 0) {
                        int heartbeat = Packet.handshake(session);
                        if (heartbeat != 0) {
                            heartbeatFailed = true;
                        }
                    }

                    // After a good handshake, every named entry without bit 2 gets bit 1. Each one
                    // also decrements К (never below 0) and triggers jc.ˎ(session, 0), followed by
                    // one final jc.ˎ(session, 1).
                    if (!heartbeatFailed && anyNotState2(session)) {
                        session.О |= 2;

                        for(entry = session.daemon; entry != null; entry = entry.next) {
                            if (entry.name != null && (entry.state & 2) == 0) {
                                entry.state = (short)(entry.state | 1);
                                --session.К;
                                if (session.К < 0) {
                                    session.К = 0;
                                }

                                jc.ˎ(session, 0);
                            }
                        }

                        jc.ˎ(session, 1);
                    } else {
                        // Otherwise only entries whose generation differs from the current
                        // config.___39 are marked.
                        for(entry = session.daemon; entry != null; entry = entry.next) {
                            if (entry.name != null && (entry.state & 2) == 0 && entry.generation != session.config.___39) {
                                if ((entry.state & 1) == 0) {
                                    entry.state = (short)(entry.state | 1);
                                    --session.К;
                                    if (session.К < 0) {
                                        session.К = 0;
                                    }
                                }

                                session.О |= 2;
                            }
                        }
                    }
                }

                if ((session.О & 2) != 0 || anyState2(session)) {
                    int now = (int)((new Date()).getTime() / 1000L);
                    int error;
                    // The default error is -15 after a loss was flagged in О, and -9 when only
                    // bit-2 entries exist.
                    if ((session.О & 2) != 0) {
                        error = -15;
                    } else {
                        error = -9;
                    }

                    // A negative ǥ means unlimited attempts; nc sets -1 unless flag 512 is given.
                    // With ǥ = 3, attempts happen while Л is 0, 1 or 2.
                    if (session.params.ǥ < 0 || session.Л < session.params.ǥ) {
                        ++session.Л;
                        session.Х = now;
                        error = reconnect(session);
                        if (error == 0) {
                            // -3 is ~2, so this clears only bit 2 of О.
                            session.О &= -3;
                            if (session.values != null) {
                                // record the reconnect time in the first empty or out-of-order slot
                                long previous = 0L;
                                short slots = session.shortValue < 10 ? 10 : session.shortValue;

                                int slot;
                                for(slot = 0; slot < slots; ++slot) {
                                    if (session.values[slot] == 0 || previous > session.values[slot]) {
                                        session.values[slot] = now;
                                        break;
                                    }

                                    previous = session.values[slot];
                                }

                                if (slot == slots) {
                                    session.values[0] = now;
                                }
                            }

                            session.Л = 0;
                        }
                    }

                    // Gives up once the attempt limit is reached and the last try failed.
                    // lostLicense ends the JVM, so the loop stops at the first bit-1 entry.
                    if (session.params.ǥ > -1 && session.Л >= session.params.ǥ && error != 0) {
                        session.Л = 0;
                        session.О &= -3;

                        for(pd entry = session.daemon; entry != null; entry = entry.next) {
                            if (entry.name != null && (entry.state & 1) != 0) {
                                entry.copies = 0;
                                String lostName = entry.name;
                                entry.name = null;
                                entry.extra = null;
                                session.setError(error, 23, 0);
                                lostLicense(session, lostName);
                            }
                        }
                    }
                }
            }

        }

        // Once nonzero, М advances on every call. Starting at 1, this call still runs the body and
        // later calls skip it.
        if (session.М != 0) {
            ++session.М;
        }
    }

    /**
     * Returns the attempt counter Л, which is reset to 0 after a successful reconnect.
     */
    static int checkCount(LicenseContext session) {
        check(session);
        return session.Л;
    }

    private static void lostLicense(LicenseContext session, String featureName) {
        System.err.println("Lost license, cannot re-connect");
        System.exit(1);
    }

    /**
     * Returns the errorCode from the last entry that failed, or 0 if every marked entry succeeded.
     */
    private static int reconnect(LicenseContext session) {
        int error = 0;

        for(pd entry = session.daemon; entry != null; entry = entry.next) {
            if (entry.name != null) {
                if ((entry.state & 1) != 0 || (entry.state & 2) != 0) {
                    short entryState = entry.state;
                    int retryMode = 0;
                    // Entries with bit 4 (status -35) are re-requested with retryMode 2.
                    if ((entryState & 4) != 0) {
                        retryMode = 2;
                    }

                    if (session.Л == 2 && (entry.state & 2) == 0) {
                        entry.line.Ȍ = "PORT_AT_HOST_PLUS   ";
                        entry.line.Ȃ = 100;
                    }

                    int result = ServerRequest.processRequest(session, entry.name, entry.version, entry.copies, retryMode, entry.opts, entry.flagBits);
                    // With retryMode 0, success means result 0. With retryMode 2, success means -4
                    // or -35. Success clears bit 1, and failure sets it so the next check retries.
                    if ((retryMode != 0 || result == 0) && (retryMode != 2 || result == -4 || result == -35)) {
                        entry.state &= -2;
                    } else {
                        error = session.errorCode;
                        entry.state |= 1;
                    }
                }
            }
        }

        return error;
    }

    private static pd findFeature(LicenseContext session, String featureName) {
        for(pd entry = session.daemon; entry != null; entry = entry.next) {
            // Entries with copies 0 (removed) or -1 (from addFeatureKeep with count 0) never
            // match.
            if (featureName.equals(entry.name) && entry.copies > 0) {
                return entry;
            }
        }

        return null;
    }

    private static pd findFree(LicenseContext session) {
        pd last = null;

        pd entry;
        for(entry = session.daemon; entry != null && entry.name != null; entry = entry.next) {
            last = entry;
        }

        if (entry == null) {
            entry = newFeature(session, last);
        }

        return entry;
    }

    private static boolean anyNotState2(LicenseContext session) {
        for(pd entry = session.daemon; entry != null; entry = entry.next) {
            if ((entry.state & 2) == 0) {
                return true;
            }
        }

        return false;
    }

    private static boolean anyState2(LicenseContext session) {
        for(pd entry = session.daemon; entry != null; entry = entry.next) {
            if ((entry.state & 2) != 0) {
                return true;
            }
        }

        return false;
    }

    static pd newFeature(LicenseContext session, pd last) {
        pd created = new pd();
        if (last != null) {
            last.next = created;
        } else {
            session.daemon = created;
        }

        return created;
    }

    static int lastCheck = 0;
}
