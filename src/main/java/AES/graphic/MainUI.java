/*
 * A Swing window that lets the user generate, load and save a key, pick its bit length, and
 * encrypt or decrypt a chosen file block by block with Rijndael_Algorithm. Menu items built by
 * AES_Menu.makeMenu report to actionPerformed, which branches on the action command string. The
 * key and keysize fields are shared state: the key commands set them, and encryptFile and
 * decryptFile read them, so a key should be generated or loaded before either file command is
 * used. Standard output and error are piped into a Console runnable that fills the message area,
 * so every print in this class, stack traces included, appears in the window.
 */
package AES.graphic;

import AES.KeyUtils;

import Rijndael.Rijndael_Algorithm;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.security.InvalidKeyException;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 	UI zum Datei/Schlüssel Eingabe und Algorithmus Ausführung.
 */
public class MainUI extends JFrame implements ActionListener{

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Text Area Schlüssel
	 */
	private JTextArea key_text_area;
	
	/**
	 * Text Area Console
	 */
	private JTextArea message_text_area;
	
	/**
	 * Schlüssel Größe
	 */
	private int keysize;

	/**
	 * Schlüssel
	 */
	private byte[] key;

	/**
	 * constructor for MainUI.
	 * constructs and shows the UI.
	 */
	public MainUI() {
		super("AES-Verschlüsselung");
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		getContentPane().setLayout(new BorderLayout());
			
		// The frame itself is passed as listener, so the menu's action commands arrive in
		// actionPerformed below.
		setJMenuBar(AES_Menu.makeMenu(this));
		     
		JPanel panel1 = new JPanel();
		panel1.setBorder(BorderFactory.createEtchedBorder());
		
		/**
		 * Label zum Anzeigen des Schlüssels.
		 */
		JLabel key_label = new JLabel("Schlüssel: ");
		
		// The placeholder stays until "Erzeugen" or "Öffnen" replaces it with a real key.
		key_text_area = new JTextArea("Kein Schlüssel erzeugt");
		key_text_area.setBorder(BorderFactory.createEtchedBorder());
		key_text_area.setFont(new Font("Verdana", Font.BOLD, 11));
		key_text_area.setEditable(false);
		key_text_area.setColumns(58);
		
		message_text_area = new JTextArea();
		message_text_area.setBorder(BorderFactory.createEtchedBorder());
		message_text_area.setFont(new Font("Verdana", Font.BOLD, 11));
		message_text_area.setEditable(false);

		panel1.add(key_label);
		panel1.add(key_text_area);
		getContentPane().add(panel1, BorderLayout.NORTH);
		// Added without a constraint, so BorderLayout places the scrollable message area in the
		// center under the key panel.
		getContentPane().add(new JScrollPane(message_text_area));
		
		//Console-Ausgabe 
		PipedOutputStream pout = new PipedOutputStream();
		// Autoflush is on, so each println pushes its bytes into the pipe right away and the
		// Console sees them without waiting.
		PrintStream psout = new PrintStream(pout, true);
		// From here on, every System.out and System.err call in the program, including
		// printStackTrace in the catch blocks, writes into the pipe instead of the terminal.
		System.setOut(psout);
		System.setErr(psout);
		BufferedReader br1 = null;
		try {
			// Connecting the piped input to pout can throw; if it does, br1 stays null and is
			// handed to Console as null.
			br1 = new BufferedReader(new InputStreamReader(new PipedInputStream(pout)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Console console1 = new Console(message_text_area,br1);
		
		setSize(800, 800);
		setVisible(true);
		// The default length is 128 bits until the user picks another one through "Länge" or loads
		// a key file.
		keysize = 128;
		// The reader runs on its own thread because a piped stream blocks its writer once the pipe
		// buffer is full, until the other end reads.
		new Thread(console1).start();
	}
	
	/**
	 * 	Füllt eine .txt-Datei mit Leerzeichen auf ein Vielfaches der Blockgröße (128 Bit) auf.
	 */
	private void checkFile(File old_file) {
		int add = 0;
		// x is how far the length runs past a whole block; for example, if blockSize() is 16 and
		// the file has 37 bytes, x is 5.
		long x = old_file.length()%Rijndael_Algorithm.blockSize();
		String name = old_file.getAbsolutePath();
		// Only files ending in .txt are padded; any other file keeps its length, and its last
		// block is shorter.
		if (name.endsWith(".txt") && x != 0) {
			// Continuing the example, add is 16 - 5 = 11, so the file grows to 48 bytes.
			add = (int)(Rijndael_Algorithm.blockSize() - x);
			try {
				// The true flag opens the source file in append mode, so the padding is written
				// into the original file on disk.
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(name, true))); 
				for (int i = 0; i < add; i++) {
					// 32 is the character code of a space.
					out.write(32);
				}
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Verschlüsselt eine gegebene Datei {@code old_file} mit einer {@code Rijndael_Algorithm} und schreibt sie 
	 * in eine gegebene neue Datei new_file.
     *
	 * @param old_file - die zu verschlüsselnde Datei
	 * @param new_file - die neue verschlüsselte Datei
	 */
	private void encryptFile(File old_file, File new_file) {
		// The padding happens before the file is opened for reading, so a .txt plaintext is read
		// as whole blocks only.
		checkFile(old_file);
		// The target is opened with append set to true; actionPerformed deletes an existing target
		// first when the user confirms, so output starts from an empty file.
		try (BufferedInputStream fs_old = new BufferedInputStream(new FileInputStream(old_file));
			BufferedOutputStream fs_new = new BufferedOutputStream(new FileOutputStream(new_file, true))) {
		
			System.out.println("\nBeginne Verschlüsselung...");
			int reads = 0;
			byte[] input = new byte[Rijndael_Algorithm.blockSize()];
			// read returns how many bytes it filled, which can be fewer than a block on the last
			// read; the rest of input still holds bytes from the previous block, and reads is
			// passed on so the cipher call gets the real count.
			while (((reads = fs_old.read(input)) != -1)){
				for (int i=0; i < Rijndael_Algorithm.blockSize(); i++){
					System.out.print( (char )input[i]);
		    	}
		    	System.out.println();
		    	System.out.println("Decrypt READS:" + reads);
		    	
		    	// makeKey builds the session key from the raw key bytes again for every block.
		    	byte[] output = Rijndael_Algorithm.blockEncrypt(input,0, Rijndael_Algorithm.makeKey(key),reads);
		    	fs_new.write(output);
		    }
			System.out.println("\n...Ende Verschlüsselung");
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
        }  catch (InvalidKeyException e) {
			e.printStackTrace();
			// Catch blocks run after the try-with-resources streams are closed, so the partly
			// written target is deleted once its stream is shut.
			new_file.delete();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Entschlüsselt eine gegebene Datei {@code old_file} mit einer {@code Rijndael_Algorithm} und schreibt sie 
	 * in eine gegebene neue Datei new_file
     *
	 * @param old_file - die zu entschlüsselnde Datei
	 * @param new_file - die neue entschlüsselte Datei
	 */
	private void decryptFile(File old_file, File new_file) {
		// Unlike encryptFile, no padding step runs here, so the encrypted file is read exactly as
		// it is stored.
		try (BufferedInputStream fs_old = new BufferedInputStream(new FileInputStream(old_file));
			BufferedOutputStream fs_new = new BufferedOutputStream(new FileOutputStream(new_file, true))) {
		
			System.out.println("Beginne Entschlüsselung...");
			int reads = 0;
			byte[] input = new byte[Rijndael_Algorithm.blockSize()];
			while (((reads = fs_old.read(input)) != -1)){
				for (int i=0; i < Rijndael_Algorithm.blockSize(); i++){
					System.out.print( (char )input[i]);
		    	}
		    	System.out.println();
		    	System.out.println("Decrypt READS:" + reads);
		    	
		    	// As in encryptFile, reads tells the cipher how many bytes of input are valid for
		    	// this block.
		    	byte[] output = Rijndael_Algorithm.blockDecrypt(input, 0, Rijndael_Algorithm.makeKey(key),reads);
		    	fs_new.write(output);
		    }
			System.out.println("...Ende Entschlüsselung");
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
        }  catch (InvalidKeyException e) {
			e.printStackTrace();
			new_file.delete();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Each command is tested in its own if, case-insensitively, and any command that matches none
	 * of them is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
    	/**
		 * Verschlüsselt eine ausgewählte Datei mit Hilfe des AES
		 */
		if (e.getActionCommand().equalsIgnoreCase("Verschlüsseln")) {
	        JFileChooser chooser = new JFileChooser();
			 if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				try {
					String eingabe = chooser.getSelectedFile().getAbsolutePath();
					File old_file = new File(eingabe);
					// The encrypted copy sits next to the source and has ".AES" added to its name.
					File new_file = new File(eingabe + ".AES");
					// isFile is false both for a directory and for a path that does not exist, so
					// both cases end in the message dialog.
					if (old_file.isFile()) {					
						if (new_file.isFile()) {
							int choice = JOptionPane.showConfirmDialog(this, "Ziel Datei " + new_file.getName() + " bereits vorhanden", "Verschlüsseln", JOptionPane.YES_NO_OPTION);
							// Choosing No leaves the existing target untouched and skips
							// encryption.
							if (choice==JOptionPane.YES_OPTION){
								new_file.delete();
								encryptFile(old_file,new_file);
							}
						} else {
							encryptFile(old_file,new_file);
						}

					} else {
						JOptionPane.showMessageDialog(this, "Bitte wählen Sie eine Datei, kein Verzeichnis", "Entschlüsseln", JOptionPane.INFORMATION_MESSAGE);
					}
					getContentPane().repaint();    
				} catch (Exception ex) {
					ex.printStackTrace();
				}
	        }
		}
		
    	/**
		 * Entschlüsselt eine ausgewählte Datei mit Hilfe des AES
		 */
		if (e.getActionCommand().equalsIgnoreCase("Entschlüsseln")) {
	        JFileChooser chooser = new JFileChooser();
			 if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				try {
					String eingabe = chooser.getSelectedFile().getAbsolutePath();
					File old_file = new File(eingabe);
					// The last four characters of the path are cut off, for example
					// "notes.txt.AES" becomes "notes.txt"; this happens whatever extension the
					// chosen file has.
					File new_file = new File(eingabe.substring(0, eingabe.length()-4));
					if (old_file.isFile()) {			
						if (new_file.isFile()) {
							int choice = JOptionPane.showConfirmDialog(this, "Ziel Datei " + new_file.getName() + " bereits vorhanden", "Entschlüsseln", JOptionPane.YES_NO_OPTION);
							if (choice==JOptionPane.YES_OPTION){
								new_file.delete();
								decryptFile(old_file,new_file);
							}
						} else {
							decryptFile(old_file,new_file);
						}	
					} else {
						JOptionPane.showMessageDialog(this, "Bitte wählen Sie eine Datei, kein Verzeichnis", "Entschlüsseln", JOptionPane.INFORMATION_MESSAGE);
					}
					getContentPane().repaint();    
				} catch (Exception ex) {
					ex.printStackTrace();
				}
	        }
		}

		/**
		 * Erzeuge einen AES-Schlüssel der gewählten Länge
		 */
    	if (e.getActionCommand().equalsIgnoreCase("Erzeugen")) {
			// The key is generated with the current keysize in bits and shown at once, so the
			// display always matches the key in use.
			key = KeyUtils.generateKey(keysize);
			key_text_area.setText(KeyUtils.keyToString(key));
    	} //"Erzeugen"
    	
		/**
		 * Wähle Schlüssellänge zwischen 128 , 192 oder 256
		 */
    	if (e.getActionCommand().equalsIgnoreCase("Länge")) {
    		Object[] possibilities = {"128", "192", "256"};
    		// showInputDialog returns null when the dialog is cancelled, so keysize keeps its old
    		// value.
    		String choice = (String)JOptionPane.showInputDialog(this, "Bitte Schlüssellänge wählen","Schlüssellänge", JOptionPane.QUESTION_MESSAGE, null, possibilities, "128");
			if (choice != null) keysize = Integer.parseInt(choice);
    	} //"Länge"

		/**
		 * Lade einen gespeicherten Schlüssel aus einer Datei
		 */
    	if (e.getActionCommand().equalsIgnoreCase("Öffnen")) {
	        JFileChooser chooser = new JFileChooser();
			 if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
		         try {
		             String eingabe = chooser.getSelectedFile().getAbsolutePath();
		             BufferedReader b = new BufferedReader(new FileReader(eingabe));
		             // Only the first line of the key file is read; anything after it is ignored.
		             String key_string = b.readLine();
		             if (KeyUtils.testKey(key_string,this)) {
		            	 // Each character of the key string counts as four bits, for example a
		            	 // 32-character string gives keysize 128.
		            	 keysize = key_string.length()*4;
		            	 key = KeyUtils.readKey(key_string);
		            	 key_text_area.setText(KeyUtils.keyToString(key));
		             } else {
		            	 key_text_area.setText("Fehlerhafte Schlüssellänge");
		             }
		             b.close();
		         } catch (Exception ex) {
		             ex.printStackTrace();
		         }
	        }
		} //"Öffnen"

    	if (e.getActionCommand().equalsIgnoreCase("Speichern")) {
	        JFileChooser chooser = new JFileChooser();
			 if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
		         try {
		        	 // The current key is turned back into a string and checked before any file is
		        	 // chosen or written.
		        	 if (KeyUtils.testKey(KeyUtils.keyToString(key),this)) {
						String eingabe = chooser.getSelectedFile().getAbsolutePath();
						File new_key = new File(eingabe);
						if (!new_key.isDirectory()) {
							if (new_key.isFile()) {
								int choice = JOptionPane.showConfirmDialog(this, "Ziel Datei " + new_key.getName() + " bereits vorhanden", "Verschlüsseln", JOptionPane.YES_NO_OPTION);
								if (choice==JOptionPane.YES_OPTION){
									// FileWriter without an append flag truncates the existing
									// file, so the old content is replaced by the key string.
									BufferedWriter b = new BufferedWriter(new FileWriter(eingabe));
						            // The key string is also echoed through the redirected output,
						            // so it appears in the message area.
						            System.out.println(KeyUtils.keyToString(key));
						        	b.write(KeyUtils.keyToString(key));
						        	b.close();
								}
							} else {
					            BufferedWriter b = new BufferedWriter(new FileWriter(eingabe));
					            System.out.println(KeyUtils.keyToString(key));
					        	b.write(KeyUtils.keyToString(key));
					        	b.close();
							}
						} else {
							JOptionPane.showMessageDialog(this, "Bitte wählen Sie eine Datei, kein Verzeichnis", "Entschlüsseln", JOptionPane.INFORMATION_MESSAGE);
						}
					}
		         } catch (Exception ex) {
		             ex.printStackTrace();
		         }
	        }
		} //"Speichern"
		
    }

}
