/*
 * Drives the window that Main opens, as a user would. Menu items are clicked on the event thread,
 * the dialogs they open are found by polling and then answered, and the key text, files and
 * messages that result are checked. The window and its two text areas are static and shared by
 * every test, so one test's key can carry over into the next. startWindow must first find a
 * showing MainUI.
 */
package AES.graphic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AES.KeyUtils;
import AES.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Bedient das Fenster, wie Main es startet, über seine Menüeinträge und Dialoge (unter Xvfb).
 */
public class MainUITest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	private static MainUI ui;
	private static JTextArea key_text_area;
	private static JTextArea message_text_area;

	@BeforeClass
	public static void startWindow() throws Exception {
		// Als Daemon gestartet, damit auch der Konsolen-Thread des Fensters ein Daemon ist.
		Thread main = new Thread(() -> Main.main(new String[0]));
		main.setDaemon(true);
		main.start();
		// Polls up to 200 times at 50 ms each, about ten seconds, for the window to show.
		for (int n = 0; ui == null && n < 200; n++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof MainUI && f.isShowing()) ui = (MainUI) f;
			}
			Thread.sleep(50);
		}
		List<JTextArea> areas = find(ui, JTextArea.class);
		// find walks depth first in component order, so the first text area is taken as the key
		// area and the second as the message area.
		key_text_area = areas.get(0);
		message_text_area = areas.get(1);
	}

	private static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(find((Container) child, type));
		}
		return found;
	}

	/**
	 * Klickt den Menüeintrag; seine Aktion läuft wie beim Benutzer auf dem EDT.
	 */
	private static void click(String command) {
		JMenuBar bar = ui.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
				JMenuItem item = bar.getMenu(i).getItem(j);
				// invokeLater is used because a waiting call would not return while the action's
				// modal dialog is open, and then the test could not answer that dialog.
				if (item.getText().equals(command)) SwingUtilities.invokeLater(item::doClick);
			}
		}
	}

	/**
	 * Wartet auf einen offenen Dialog und liefert sein Element vom Typ {@code type}.
	 */
	private static <T> T dialog(Class<T> type) throws InterruptedException {
		for (int n = 0; n < 200; n++) {
			for (Window w : Window.getWindows()) {
				// Returns from the first showing dialog that holds such a component, with the same
				// limit of 200 times 50 ms.
				if (w instanceof JDialog && w.isShowing() && !find(w, type).isEmpty()) return find(w, type).get(0);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("Kein Dialog mit " + type.getSimpleName());
	}

	private static void choose(File file) throws Exception {
		JFileChooser chooser = dialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	private static void answer(Object input, int option) throws Exception {
		JOptionPane pane = dialog(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> {
			if (input != null) pane.setInputValue(input);
			// Setting the value closes the pane with that option as the choice; the input value is
			// used only by input dialogs.
			pane.setValue(option);
		});
	}

	/**
	 * Wartet, bis die laufende Menüaktion fertig ist.
	 */
	private static void done() throws Exception {
		// The empty task runs only after the queued click and its action have finished on the
		// event thread; work handed to other threads is not waited for.
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static File file(String name, byte[] content) throws Exception {
		File f = new File(dir.getRoot(), name);
		Files.write(f.toPath(), content);
		return f;
	}

	@Test
	public void erzeugenNachLaenge() throws Exception {
		click("Länge");
		answer("256", JOptionPane.OK_OPTION);
		click("Erzeugen");
		done();
		assertTrue(key_text_area.getText().matches("[0-9A-F]{64}"));
	}

	@Test
	public void speichernUndOeffnen() throws Exception {
		click("Erzeugen");
		done();
		String key = key_text_area.getText();
		File saved = new File(dir.getRoot(), "saved.key");
		click("Speichern");
		choose(saved);
		done();
		// Replaces the key before opening, so the comparison shows that the key came from the
		// file.
		click("Erzeugen");
		click("Öffnen");
		choose(saved);
		done();
		assertEquals(key, key_text_area.getText());

		click("Öffnen");
		// Five characters are no valid key, so the key area shows the error text.
		choose(file("bad.key", "12345".getBytes()));
		done();
		assertEquals("Fehlerhafte Schlüssellänge", key_text_area.getText());
	}

	@Test
	public void verschluesselnUndEntschluesseln() throws Exception {
		click("Öffnen");
		choose(file("fips.key", "000102030405060708090A0B0C0D0E0F".getBytes()));
		done();
		File block = file("block", KeyUtils.readKey("00112233445566778899AABBCCDDEEFF"));
		click("Verschlüsseln");
		choose(block);
		done();
		assertArrayEquals(KeyUtils.readKey("69C4E0D86A7B0430D8CDB78070B4C55A"), Files.readAllBytes(new File(block + ".AES").toPath()));
		// The message may appear after done returns, so it is polled with the same limit.
		for (int n = 0; !message_text_area.getText().contains("Beginne Verschlüsselung...") && n < 200; n++) Thread.sleep(50);
		assertTrue(message_text_area.getText().contains("Beginne Verschlüsselung..."));

		byte[] text = "Hallo Welt, 20 Byte!".getBytes();
		File txt = file("text.txt", text);
		click("Verschlüsseln");
		choose(txt);
		done();
		// 20 bytes fill two 16-byte blocks, 32 bytes in all.
		assertEquals(32, new File(txt + ".AES").length());
		click("Entschlüsseln");
		choose(new File(txt + ".AES"));
		answer(null, JOptionPane.YES_OPTION);
		done();
		byte[] expected = Arrays.copyOf(text, 32);
		// The test expects the 20 bytes followed by 12 spaces.
		Arrays.fill(expected, 20, 32, (byte) ' ');
		assertArrayEquals(expected, Files.readAllBytes(txt.toPath()));
	}
}
