/*
 * Singly linked node holding one received packet, command byte first.
 */
package velmelio;

class PacketNode {

  PacketNode next;

  static final int DATA_LEN = 150;

  byte[] data = new byte[DATA_LEN];

}
