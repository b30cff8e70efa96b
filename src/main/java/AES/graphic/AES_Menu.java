/*
 * Builds the menu bar with a Datei menu (Verschlüsseln, Entschlüsseln) and a Key menu (Länge,
 * Erzeugen, Öffnen, Speichern); makeMenu passes one ActionListener down, so every item reports to
 * the same handler.
 */
package AES.graphic;

import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/*Menu enthält:
 *  Datei
 *  Key
@param al, Ist ActionListener für alle Menüeinträge
*/

public class AES_Menu {

private static JMenu fileMenu(ActionListener al) {
	JMenu menu = new JMenu("Datei");
	menu.setMnemonic('F');
	JMenuItem menuItem = new JMenuItem("Verschlüsseln");
	menuItem.addActionListener(al);
	menu.add(menuItem);
	
	// menuItem is reassigned only after the previous item has been added, so each item stays in the
	// menu.
	menuItem = new JMenuItem("Entschlüsseln");
	menuItem.addActionListener(al);
	menu.add(menuItem);
	
	return menu;
	}

	private static JMenu keyMenu(ActionListener al) {
	JMenu menu = new JMenu("Key");
	menu.setMnemonic('K');
	
	JMenuItem menuItem = new JMenuItem("Länge");
	menuItem.addActionListener(al);
	menu.add(menuItem);
	
	menuItem = new JMenuItem("Erzeugen");
	menuItem.addActionListener(al);
	menu.add(menuItem);
	
	menuItem = new JMenuItem("Öffnen");
	menuItem.addActionListener(al);
	menu.add(menuItem);	
	
	menuItem = new JMenuItem("Speichern");
	menuItem.addActionListener(al);
	menu.add(menuItem);
	
	return menu;
	}

	public static JMenuBar makeMenu(ActionListener al) {
	JMenuBar b = new JMenuBar();
	b.setBorder(BorderFactory.createEtchedBorder());
	// Menus appear left to right in the order they are added.
	b.add(fileMenu(al)); // Add the "File" menu
	b.add(keyMenu(al)); // Add the "Key" menu
	return b;
	}
}
