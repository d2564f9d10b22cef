// Stand-in for the 1.8 server's EntityPlayer, its own connection here: it prints the action bar.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
  public final EntityPlayer playerConnection = this;
  private final String name;

  public EntityPlayer(String name) { this.name = name; }

  public void sendPacket(Packet packet) {
    PacketPlayOutChat chat = (PacketPlayOutChat) packet;
    if (chat.type == 2) System.out.println("[" + name + " action bar] " + chat.component.text);
  }
}
