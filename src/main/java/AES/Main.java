/*
 * Program entry point; main only constructs a MainUI and ignores its arguments.
 */
package AES;

import AES.graphic.MainUI;

/**
 * Das Mainprogramm des Ver- und Entschlüsselungsprogramms. 
 * Es initialisiert die Benutzeroberfläche.
 */
public class Main {

	public static void main(String[] args) {
		
		new MainUI();
	
	}
}
