/*
 * Handles /fr bar, which lets a player toggle the visibility of their own heat boss bar, stored in
 * the plugin's P_map.
 */
package com.belvalor.frozen;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FrozenCommand implements CommandExecutor {
    Frozen plugin;

    public FrozenCommand(Frozen frozen) {
        this.plugin = frozen;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console and other non-player senders fall through and get no reply.
        if(sender instanceof Player)
        {
            Player p = (Player) sender;
            if(args.length==1)
            {
                if (args[0].equalsIgnoreCase("bar"))                                     //If Player Use Command "/fr bar "
                {

                    // A player with no P_map entry yet gets no message.
                    if(plugin.P_map.containsKey(p.getUniqueId()))
                    {
                          if(plugin.P_map.get(p.getUniqueId()).bossBar.isVisible())
                          {
                              plugin.P_map.get(p.getUniqueId()).bossBar.setVisible(false);
                              p.sendMessage(ChatColor.RED + "체온 UI가 숨겨집니다.");
                          }
                          else
                          {
                              plugin.P_map.get(p.getUniqueId()).bossBar.setVisible(true);
                              p.sendMessage(ChatColor.AQUA + "체온 UI가 표시됩니다.");
                          }
                    }

                    return true;
                }
            }

        }
        // Returning true in every case means Bukkit never prints the usage text, even for unknown
        // or missing arguments.
        return true;
    }
}
