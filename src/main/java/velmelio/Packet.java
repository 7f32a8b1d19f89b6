/*
 * Frames fixed 147-byte packets over the socket in config.___37. Byte 0 holds the command, byte 1
 * an 8-bit checksum and the rest the payload, optionally XOR-masked with the 4-byte key config.ˢ.
 * send fills in the command and checksum, masks buf and writes it. The receive methods read whole
 * packets into the shared current node З, then either hand a packet to the caller or queue it for
 * later. Set-aside packets wait in the FIFO list Е, and spent nodes go to the free list Ж, which
 * queueCurrent reuses before allocating.
 */
package velmelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Date;

class Packet {

  /**
   * Holds the outgoing packet for send. After a receive it holds the payload shifted down by two
   * bytes. send masks it in place, so a caller that resends must restore it first.
   */
  byte buf[];
  static final int CONST_1 = 147;
  static final int CONST_2 = 1;
  static final byte CONST_3 = (byte) '1';
  static final int CONST_4 = 3;
  static final int CONST_5 = 88;
  static final int CONST_6 = 125;
  static final int CONST_7 = 125;
  /**
   * Bytes written and read per packet. It equals buf's length, so send covers the whole buffer.
   */
  static final int CONST_8 = 147;
  static final int CONST_9 = 88;

  static final int CONST_10 = 0;
  static final int CONST_11 = 1;
  static final int CONST_12 = 2;
  static final int CONST_13 = 2;
  static final int CONST_14 = 7;
  static final int CONST_15 = 8;
  static final int CONST_16 = 39;
  static final int CONST_17 = 50;
  static final int CONST_18 = 61;
  static final int CONST_19 = 72;
  static final int CONST_20 = 93;
  static final int CONST_21 = 126;
  static final int CONST_22 = 139;

  static final byte CONST_23 = (byte) 'T';
  static final int CONST_24 = 2;
  static final int CONST_25 = 4;
  static final int CONST_26 = 25;
  static final int CONST_27 = 58;
  static final int CONST_28 = 69;
  static final int CONST_29 = 102;
  static final int CONST_30 = 104;
  static final int CONST_31 = 115;
  static final int CONST_32 = 126;
  static final int CONST_33 = 139;
  static final int CONST_34 = 140;

  static final int CONST_35 = 141;
  static final int CONST_36 = 144;

  static final int CONST_37 = 2;
  static final int CONST_38 = 4;
  static final int CONST_39 = 8;
  static final int CONST_40 = 13;
  static final int CONST_41 = 2;
  static final int CONST_42 = 44;
  static final int CONST_43 = 55;
  static final int CONST_44 = 2;
  static final int CONST_45 = 33;
  static final int CONST_46 = 54;
  static final int CONST_47 = 55;
  static final int CONST_48 = 88;

  static final int CONST_49 = 2;
  static final int CONST_50 = 13;
  static final int CONST_51 = 2;
  static final int CONST_52 = 13;
  static final int CONST_53 = 24;
  static final int CONST_54 = 25;
  static final int CONST_55 = 36;

  static final int CONST_56 = 47;
  static final int CONST_57 = 112;
  static final int CONST_58 = 123;
  static final int CONST_59 = 2;
  static final int CONST_60 = 35;
  static final int CONST_61 = 46;

  static final byte CONST_62 = (byte) 'a';
  static final byte CONST_63 = (byte) 'g';
  static final byte CONST_64 = (byte) 'h';
  static final byte CONST_65 = (byte) 'i';
  static final byte CONST_66 = (byte) 'o';
  static final byte CONST_67 = (byte) '+';
  static final byte CONST_68 = (byte) '~';
  static final byte CONST_69 = (byte) '`';
  static final byte CONST_70 = (byte) '-';
  static final byte CONST_71 = (byte) 'A';
  static final byte CONST_72 = (byte) 'B';
  static final byte CONST_73 = (byte) 'D';
  static final byte CONST_74 = (byte) 'F';
  static final byte CONST_75 = (byte) 'G';
  static final byte CONST_76 = (byte) 'N';
  static final byte CONST_77 = (byte) 'O';
  static final byte CONST_78 = (byte) 'Q';
  static final byte CONST_79 = (byte) 'T';
  static final byte CONST_80 = (byte) 'W';
  static final byte CONST_81 = (byte) '?';

  /**
   * Command of the last packet sent or received. A receive that finds nothing leaves it 0.
   */
  private byte lastCmd;

  private static final int CONST_82 = 148;

  Packet() {
    buf = new byte[CONST_1];
  }

  /**
   * Returns 1 once all 147 bytes are written, and 0 after recording an error. The checksum is
   * computed before masking because the receiver unmasks first and then checks it.
   */
  int send(LicenseContext vector_countedobject, byte byte0) {
    if (vector_countedobject.config.___37 == null) {
      vector_countedobject.setError(-7, 96, 0);
      return 0;
    }
    buf[0] = lastCmd = byte0;
    Packet.computeChecksum(buf);
    // A zero key leaves the packet unmasked.
    if (vector_countedobject.config.ˢ != 0)
      xorMask(buf, CONST_8, vector_countedobject.config.ˢ, 1);
    try {
      OutputStream outputstream = vector_countedobject.config.___37.getOutputStream();
      try {
        outputstream.write(buf, 0, CONST_8);
        return 1;
      } catch (IOException ioexception) {
        vector_countedobject.setError(-17, 97, 0);
      }
    } catch (IOException ioexception) {
      vector_countedobject.setError(-7, 401, 0);
    }
    return 0;
  }

  /**
   * -9999 asks readFromSocket for its default wait.
   */
  byte receiveAny(LicenseContext vector_countedobject) {
    return receiveInternal(vector_countedobject, 0, -9999);
  }

  byte receive(LicenseContext vector_countedobject, int i) {
    return receiveInternal(vector_countedobject, 0, i);
  }

  private byte receiveOf(LicenseContext vector_countedobject, byte byte0) {
    return receiveInternal(vector_countedobject, byte0, -9999);
  }

  /**
   * i selects the command to accept: 0 takes anything but 'G', and 'G' also accepts 'W'. Returns
   * the command taken, or 0 if neither the queue nor a fresh read produced a match before a fetch
   * failed.
   */
  private byte receiveInternal(LicenseContext vector_countedobject, int i, int j) {
    PacketNode lb1 = null, lb2 = null;

    lastCmd = 0;

    // check the list of queued incoming packets
    for (lb2 = vector_countedobject.Е; lb2 != null; lb2 = (lb1 = lb2).next) {
      // Skips the node unless one holds: i is 0 and the command is not 'G'; the command equals i;
      // or i is 'G' and the command is 'W'.
      if (((i != 0 || lb2.data[0] == CONST_75)
          && i != lb2.data[0])
          && (i != CONST_75 || lb2.data[0] != CONST_80)) {
        continue;
      }
      unlink(vector_countedobject, lb2, lb1);
      break;
    }

    // didn't find a queued packet; it is not in the queue
    // fetch a new packet until we have the correct one
    if (lb2 == null) {
      // Packets that don't match are appended to the queue, so a later receive for their command
      // finds them in arrival order.
      do {
        if (!fetchPacket(vector_countedobject, j))
          break;
        if (((i == 0 && vector_countedobject.З.data[0] != CONST_75) || i
            == vector_countedobject.
            З.data[0]) || (i == CONST_75 && vector_countedobject.З.data[0]
            == CONST_80)) {
          lb2 = vector_countedobject.З;
          break;
        }
        queueCurrent(vector_countedobject);
      } while (true);
    }

    // copy the command and packet data
    if (lb2 != null) {
      lastCmd = lb2.data[0];
      // Drops the command and checksum bytes, so data[2] lands in buf[0] and replies are read from
      // offset 0. Only 145 bytes are copied.
      for (int k = 0; k < 145; k++)
        buf[k] = lb2.data[k + 2];
      // A queued node, unlike the shared current node, goes back to the free list once its data is
      // copied.
      if (lb2 != vector_countedobject.З) {
        PacketNode lb3 = null;
        lb1 = null;
        for (lb3 = vector_countedobject.Е; lb3 != null; ) {
          if (lb2 != lb3) {
            lb1 = lb3;
            lb3 = lb3.next;
            continue;
          }
          if (lb1 == null)
            vector_countedobject.Е = lb2.next;
          else
            lb1.next = lb2.next;
          break;
        }

        if (vector_countedobject.Ж == null)
          lb2.next = null;
        else
          lb2.next = vector_countedobject.Ж;
        vector_countedobject.Ж = lb2;
      }
    }

    return lastCmd;
  }

  /**
   * A 'W' packet records -12/89 but is still reported as read.
   */
  private static boolean fetchPacket(LicenseContext state, int timeout) {
    boolean b = readFromSocket(state, timeout);
    if (state.З.data[0] == CONST_80) {
      state.setError(-12, 89, 0);
    }
    return b;
  }

  /**
   * Returns true only when a packet with a valid checksum and a command other than 'g' was copied
   * into З.
   */
  private static boolean readFromSocket(LicenseContext _states, int timeout) {

    byte[] buf = new byte[148];
    boolean flag = false;
    int buffer_len = packetLen(_states.config.___41);
    InputStream inputstream;
    Socket socket = _states.config.___37;
    inputstream = null;
    boolean flag1 = false;

    if (socket == null) {
      _states.setError(-7, 85, 0);
      return false;
    }
    // Example: with params.Ǧ at 0 the default becomes 7.
    if (timeout == -9999)
      timeout = _states.params.Ǧ <= 0 ? 7 : _states.params.Ǧ;

    // Bit 0 of О marks a read in progress. Each exit after this point clears it.
    _states.О |= 1;
    try {
      inputstream = socket.getInputStream();
    } catch (IOException ioexception) {
      _states.setError(-7, 402, 0);
      flag1 = true;
    }

    if (!flag1) {
      try {
        // readNBytes blocks until 147 bytes arrive or the stream ends, so a short count means the
        // peer closed.
        if (inputstream.readNBytes(buf, 0, CONST_8) < CONST_8)
          throw new IOException("connection closed");
      } catch (IOException ioexception) {
        _states.setError(-16, 86, 0);
        flag1 = true;
      }
    }
    if (flag1) {
      _states.О = _states.О & -2;
      jc.ˎ(_states, 1);
      return false;
    }

    // xor unmask incoming packet
    if (_states.config.ˢ != 0)
      xorUnmask(buf, buffer_len, _states.config.ˢ, 1);

    // compute the checksum on the incoming packet
    if (!checksumOk(buf)) {
      // XOR with the same key twice restores the received bytes, so this retries the checksum on
      // the packet as it arrived unmasked.
      if (_states.config.ˢ != 0) {
        xorUnmask(buf, buffer_len, _states.config.ˢ, 1);
      }
      if (!checksumOk(buf)) {
        _states.setError(-12, 88, 0);
        _states.О = _states.О & -2;
        return false;
      }
    }

    // every packet except a 'g' becomes the current packet
    if (buf[0] != CONST_63) {
      // A 'g' packet is consumed and dropped, and the false result ends the callers' fetch loops.
      for (int i = 0; i < buf.length; i++) {
        _states.З.data[i] = buf[i];
      }
      flag = true;
    }
    _states.О = _states.О & -2;
    return flag;
  }

  /**
   * Moves every queued node onto the free list, reversing their order, and empties the queue.
   */
  static void recycle(LicenseContext vector_countedobject) {
    PacketNode lb1 = null, lb3 = null;
    for (lb3 = vector_countedobject.Е; lb3 != null; ) {
      lb1 = null;
      lb1 = lb3.next;
      if (vector_countedobject.Ж == null)
        lb3.next = null;
      else
        lb3.next = vector_countedobject.Ж;
      vector_countedobject.Ж = lb3;
      lb3 = lb1;
    }

    vector_countedobject.Е = null;
  }

  //search the linked list for a packet w/ the specified cmd
  private static PacketNode findQueued(LicenseContext vector_countedobject, byte byte0) {
    PacketNode lb2 = null;
    for (lb2 = vector_countedobject.Е; lb2 != null && lb2.data[0] != byte0; ) {
      lb2 = lb2.next;
    }
    return lb2;
  }

  // unlink a packet from the list of queued (incoming) packets
  private static void unlink(LicenseContext vector_countedobject, PacketNode lb1,
                             PacketNode lb2) {
    // lb2 is the predecessor of lb1. Null means lb1 is the head.
    if (lb2 == null) {
      vector_countedobject.Е = lb1.next;
      return;
    }
    lb2.next = lb1.next;
  }

  /**
   * Copies all 150 bytes of the current node into a free or new node. It then appends that node at
   * the tail, keeping the queue in arrival order.
   */
  private static void queueCurrent(LicenseContext vector_countedobject) {
    PacketNode lb2 = null, lb1 = null;
    lb1 = null;
    if (vector_countedobject.Ж == null) {
      lb1 = new PacketNode();
    } else {
      lb1 = vector_countedobject.Ж;
      vector_countedobject.Ж = lb1.next;
    }
    for (int i = 0; i < PacketNode.DATA_LEN; i++)
      lb1.data[i] = vector_countedobject.З.data[i];
    lb1.next = null;
    if (vector_countedobject.Е == null) {
      vector_countedobject.Е = lb1;
      return;
    }
    PacketNode lb3 = null;
    for (lb2 = vector_countedobject.Е; lb2 != null; ) {
      lb3 = lb2;
      lb2 = lb2.next;
    }
    lb3.next = lb1;
  }

  // answer a pending 'G' packet with a cleared 'g' packet
  static int handshake(LicenseContext vector_countedobject) {
    Packet lb1 = null;
    int flag = 0;
    lb1 = new Packet();
    // receiveOf with 'G' also takes a 'W'. A 'W' gets no answer here and yields 0.
    if (lb1.receiveOf(vector_countedobject, CONST_75) == CONST_75) {
      clearBuffer(vector_countedobject, null, lb1.buf);
      lb1.send(vector_countedobject, CONST_63);
      flag = 1;
    }
    return flag;
  }

  /**
   * Returns 1 if a queued packet, or any packet read now, carries byte0. Reading goes on until a
   * fetch fails, for example on a read error or a 'g' packet, so every readable packet ends up
   * queued.
   */
  static int hasMatching(LicenseContext vector_countedobject, byte byte0) {
    int i = 0;

    if (findQueued(vector_countedobject, byte0) != null) {
      i = 1;
    }

    // queue every waiting packet, noting whether one carries the command
    while (fetchPacket(vector_countedobject, -9999)) {
      if (vector_countedobject.З.data[0] == byte0) {
        i = 1;
      }
      queueCurrent(vector_countedobject);
    }
    return i;
  }

  /**
   * Zeroes only abyte1 and always returns 1.
   */
  private static int clearBuffer(LicenseContext vector_countedobject, byte abyte0[],
                                 byte abyte1[]) {
    for (int i = 0; i < abyte1.length; i++)
      abyte1[i] = 0;

    return 1;
  }

  /**
   * Sums byte 0 and bytes 2 onward, skipping the checksum slot, and keeps the low 8 bits. Example:
   * command 'o' (111) with an all-zero body gives 111. Adding one body byte of 100 gives 211, and
   * a second gives 311, stored as 55.
   */
  static void computeChecksum(byte abyte0[]) {
    char byte0 = (char) abyte0[0];
    for (int i = CONST_24; i < abyte0.length; i++)
      byte0 = (char) (byte0 + abyte0[i]);

    abyte0[CONST_2] = (byte) byte0;
  }

  /**
   * Every value of i yields 147.
   */
  private static int packetLen(int i) {
    return CONST_8;
  }

  private static byte checksumOf(byte abyte0[]) {
    char byte0 = (char) abyte0[0];

    for (int i = CONST_24; i < abyte0.length; i++)
      byte0 = (char) (byte0 + abyte0[i]);

    return (byte) byte0;
  }

  /**
   * Must run on the unmasked packet, and sums the bytes the same way as computeChecksum.
   */
  private static boolean checksumOk(byte abyte0[]) {
    boolean flag = true;
    byte byte0 = checksumOf(abyte0);
    if (abyte0[CONST_2] != byte0)
      flag = false;
    return flag;
  }

  /**
   * Takes the key bytes low byte first and reuses them every 4 bytes over the first i bytes.
   * Example: key 0x01020304 gives 04 03 02 01, so bytes 0 and 4 are XORed with 0x04. Masking twice
   * with the same key restores the input.
   */
  static byte[] xorMask(byte abyte0[], int i, int j, int k) {
    int l = 0;
    int i1 = 0;
    byte abyte1[] = new byte[CONST_39 / 2];
    abyte1[0] = (byte) (j & 255);
    abyte1[1] = (byte) (j >> 8 & 255);
    abyte1[CONST_24] = (byte) (j >> 16 & 255);
    abyte1[3] = (byte) (j >> 24 & 255);
    do {
      if (i-- <= 0)
        break;
      abyte0[i1] = (byte) ((abyte0[i1] & 255) ^ (abyte1[l] & 255));
      l++;
      if (l > 3)
        l = 0;
      i1++;
    } while (true);
    return abyte0;
  }

  /**
   * XOR is its own inverse, so unmasking repeats the mask.
   */
  private static byte[] xorUnmask(byte abyte0[], int i, int j, int k) {
    return xorMask(abyte0, i, j, k);
  }

  /**
   * The first call with nonzero j stores j in shortValue and allocates values with max(shortValue, 10) slots. Counting
   * happens only when ai is given, pd.checkCount returns 0 and Х is nonzero.
   */
  static int checkTimes(LicenseContext sktstate, int ai[], int j) {
    int k = 0;
    int l = 0;
    short minroll;

    long currms = new Date().getTime();
    // Current time in whole seconds since the epoch.
    int j1 = (int) (currms / 1000L);

    if (sktstate.shortValue == 0 && j != 0) {
      sktstate.shortValue = (short) j;
      // values keeps at least 10 slots, so a j of 3 still yields 10.
      minroll = sktstate.shortValue < 10 ? (short) 10 : sktstate.shortValue;
      sktstate.values = new int[minroll];
    } else {
      minroll = sktstate.shortValue < 10 ? (short) 10 : sktstate.shortValue;
    }

    if (ai != null)
      ai[0] = 0;

    // This result from pd.checkCount is returned whatever happens below.
    l = pd.checkCount(sktstate);

    if (ai != null && (j != 0 || sktstate.shortValue != 0) && sktstate.Х != 0) {
      if (l == 0) {
        // Counts values times no older than shortValue minutes. For example, with shortValue 5 and now 1000000 s, the
        // cutoff is 999700.
        for (int k1 = j1 - sktstate.shortValue * 60, l1 = 0; l1 < minroll; l1++)
          if (sktstate.values[l1] >= k1)
            k++;

        ai[0] = k;
        // Clearing Х stops further counting until it is set nonzero again.
        sktstate.Х = 0;
      }
    }
    return l;
  }

}
