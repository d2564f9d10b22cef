/*
 * Looks up server classes through ServerPackage.MINECRAFT, turns the text into a JSON chat
 * component, wraps it in a chat packet and sends it over the connection reached through the
 * player's handle, all by reflection.
 */
package cx.sfy.votefly.utils;

import org.bukkit.entity.Player;

// Sends a message to a player's action bar (a chat packet of type 2).
public class ActionBar {
  
  public static void send(Player player, String message) {
    ServerPackage nms = ServerPackage.MINECRAFT;
    try {
      Object component = nms.getClass("IChatBaseComponent$ChatSerializer").getMethod("a", String.class)
          .invoke(null, "{\"text\":\"" + message + "\"}");
      Object packet = nms.getClass("PacketPlayOutChat").getConstructor(nms.getClass("IChatBaseComponent"), byte.class)
          .newInstance(component, (byte) 2);
      Object handle = player.getClass().getMethod("getHandle").invoke(player);
      Object connection = handle.getClass().getField("playerConnection").get(handle);
      connection.getClass().getMethod("sendPacket", nms.getClass("Packet")).invoke(connection, packet);
    } catch (ReflectiveOperationException e) {
      // Any reflective failure is only printed, and the message is dropped.
      e.printStackTrace();
    }
  }
}
