// Stand-in for the 1.8 server's chat text: the "text" of its JSON.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
  final String text;

  IChatBaseComponent(String text) { this.text = text; }

  public static class ChatSerializer {
    public static IChatBaseComponent a(String json) {
      return new IChatBaseComponent(new JsonParser().parse(json).getAsJsonObject().get("text").getAsString());
    }
  }
}
