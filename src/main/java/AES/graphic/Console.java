/*
 * Copies every line read from a BufferedReader into a JTextArea and scrolls to the end; run never
 * returns and readLine blocks, so it needs a thread of its own.
 */
package AES.graphic;

import java.io.BufferedReader;
import java.io.IOException;

import javax.swing.JTextArea;

public class Console implements Runnable {

	private static final long serialVersionUID = 1L;

	// Felder fuer die UI
	JTextArea text_area;
	BufferedReader buf_read;

	/**
	 * Konstruktor
	 * 
	 * @param text_area  - JTextArea für die Konsolenausgabe
	 * @param buf_read   - BufferedReader für die Eingabe Konsole
	 */

	public Console(JTextArea text_area, BufferedReader buf_read) {
		this.text_area = text_area;
		this.buf_read = buf_read;
	}

	/**
	 * Setzt den Konsoleninput in das Ausgabefenster der Konsole
	 */
	
	public void run() {
		while (true) {
			try { //Blockiert bis eine neue Zeile gelesen wird
				text_area.append(buf_read.readLine() + "\n"); //Schreibt die Zeile in das Ausgabefenster
	
				text_area.update(text_area.getGraphics());

				// Moving the caret to the document length keeps the newest line visible.
				text_area.setCaretPosition(text_area.getDocument().getLength()); //Setzt den Cursor in der
											//Textausgabe ans Ende
			}
			catch (IOException e) {
				// A read error is only printed; the loop then tries to read the next line.
				e.printStackTrace();
			}
		}
	}
}
