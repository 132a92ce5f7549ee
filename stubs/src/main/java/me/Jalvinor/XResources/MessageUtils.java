// Stand-in for MessageUtils of the author's XResources library, which no registry serves.
package me.Jalvinor.XResources;

import org.bukkit.entity.Player;

public class MessageUtils {

    private final GeneralUtils generalUtils;

    public MessageUtils() {

        generalUtils = new GeneralUtils();

    }

    // Sends the text to the player with its & colour codes turned into colours

    public void notifyColour(Player player, String message) {

        player.sendMessage(generalUtils.colourise(message));

    }

}
