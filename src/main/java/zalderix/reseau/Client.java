package zalderix.reseau;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe encapsulant un "client", c'est à dire le lien entre la JVM et un client se trouvant sur une machine distante
 * Le lien repose sur des sockets
 *
 */

public class Client {

    /**
     * Serveur TCP/IP associé au lien avec un "client"
     */
    private ServeurSocket server;
    /**
     * Protocole de communication utilisé pour les échanges
     */
    private Socket socket;
    /**
     * Flux d'écriture vers la machine distante
     */
    private PrintWriter writer;
    /**
     * Lecteur permettant de lire les messages en provenance de la machine distante
     */
    private BufferedReader reader;
    /**
     * Id du client
     */
    private int clientId;

    
    /**
     * Cree un "client" à partir d'un serveur Socket donné et de son id.
     * @param server Serveur Socket
     * @param socket Protocole de communication
     * @param clientId Id du client voulu
     */
    public Client(ServeurSocket server, Socket socket, int clientId) {
        this.server = server;
        this.socket = socket;
        this.clientId = clientId;
        // Each stream is opened in its own try block, so a failure on the input side still lets
        // the writer be created. A field whose stream cannot be opened stays null.
        try {
            InputStream input = socket.getInputStream();
            InputStreamReader in = new InputStreamReader(input);
            reader = new BufferedReader(in);
        } catch (IOException ex) {
            Logger.getLogger(Client.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            OutputStream output = socket.getOutputStream();
            // Autoflush is on, so each println reaches the remote side at once without an explicit
            // flush.
            writer= new PrintWriter(output, true);
        } catch (IOException ex) {
            Logger.getLogger(Client.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    /**
     * Permet à la machine Java de lire messages en provenance de la machine distance; le flux utilisé correspond à l'objet reader
     * @return La chaine de caractère lue
     */
    public String read() {
        String str = "";
        try {
            // readLine returns null when the remote side closes the connection, and that null is
            // returned to the caller as is.
            str = reader.readLine();
            System.out.println(clientId+"<"+str);
        } catch (IOException ex) {
            Logger.getLogger(Client.class.getName()).log(Level.SEVERE, null, ex);
            // On a read error the remote side is told with an "ERREUR|" line, and null is
            // returned, as for a closed connection.
            writer.println("ERREUR|" + ex);
            str = null;
        }
        return str;
    }
    
    
    /**
     * Permet d'envoyer des messages depuis la machine Java vers la machine distance; le flux utilisé correspond à l'objet writer
     * @param str La chaine de caracteres à envoyer
     */
    public void send(String str) {
        writer.println(str);
        // The console log marks outgoing lines with ">" after the client id, and incoming lines
        // with "<".
        System.out.println(clientId+">"+str);
    }
    
    
    /**
     * Ferme le Socket utilisée pour la communication
     * @throws java.io.IOException
     */
    public void close() throws IOException {
        socket.close();
    }
    
}
