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
	JMenu selector = new JMenu("Datei");
	selector.setMnemonic('F');
	JMenuItem jMenu = new JMenuItem("Verschlüsseln");
	jMenu.addActionListener(al);
	selector.add(jMenu);
	
	// jMenu is reassigned only after the previous item has been added, so each item stays in the
	// menu.
	jMenu = new JMenuItem("Entschlüsseln");
	jMenu.addActionListener(al);
	selector.add(jMenu);
	
	return selector;
	}

	private static JMenu keyMenu(ActionListener al) {
	JMenu selector = new JMenu("Key");
	selector.setMnemonic('K');
	
	JMenuItem jMenu = new JMenuItem("Länge");
	jMenu.addActionListener(al);
	selector.add(jMenu);
	
	jMenu = new JMenuItem("Erzeugen");
	jMenu.addActionListener(al);
	selector.add(jMenu);
	
	jMenu = new JMenuItem("Öffnen");
	jMenu.addActionListener(al);
	selector.add(jMenu);	
	
	jMenu = new JMenuItem("Speichern");
	jMenu.addActionListener(al);
	selector.add(jMenu);
	
	return selector;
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
