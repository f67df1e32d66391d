package zalderix.reseau;

import zalderix.Mue9tier.CoucheReseau;
import zalderix.Mue9tier.ICarte;
import zalderix.Mue9tier.Parametres;
import zalderix.erreurs.ErreurGenerale;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serveur TCP/IP qui permet de jouer a partir d'une machine distance utilisant une Socket comme lien
 *
 */
public class ServeurSocket implements CoucheReseau {

    /**
     * Liste contenant tous les "clients"
     */
    private ArrayList clients=new ArrayList();
    
    /**
     * Contient la carte du jeu en cours
     */
    private ICarte carte;
    
    /**
     * Socket serveur
     */
    private ServerSocket serverSocket;


    /**
     * Cree un serveur écoutant sur le port 1234.
     */
    public ServeurSocket() throws IOException {
        // Port 1234 is fixed, and the constructor throws if the port cannot be bound.
        this.serverSocket = new ServerSocket(1234);
    }
    
    
    /**
     * Traduit une chaine de caractère à une commande executée par le serveur.
     * @param str Chaine de caractère à traduire
     * @return String de la chaine retourné au client un fois traitée
     * @throws ErreurGenerale
     */
    public String interpret(String str) throws ErreurGenerale {
        // A new chain is built for every message. Commands hold no state besides their links, so
        // game state lives only in carte.
        return new Interpreteur().interpret(str, this.carte);
    }
    
    
    /**
     * Associe la carte du jeu à la couche reseau
     * @param carte Carte du jeu en cours
     */
    @Override
    public void setMap(ICarte carte) {
        this.carte = carte;
    }
    
    
    /**
     * Permet d'ajouter un client à la couche reseau et envoi sa suscription à la machine distance
     * @param client Machine distance
     */
    public void addClient(Client client) {
        try {
            // The first line from a client is interpreted at once. The client is added to the list
            // only if that succeeds. An unknown first command is logged, and the client is closed
            // and not kept.
            String str = interpret(client.read());
            client.send(str);
            clients.add(client);
        } catch (ErreurGenerale ex) {
            Logger.getLogger(ServeurSocket.class.getName()).log(Level.SEVERE, null, ex);
            try {
                client.close();
            } catch (IOException e) {
                Logger.getLogger(ServeurSocket.class.getName()).log(Level.SEVERE, null, e);
            }
        }
    }
    
    /**
     * Accepte les connexions des clients jusqu'au nombre maximal de joueurs,
     * ou jusqu'à l'expiration du délai d'attente
     * @throws java.io.IOException
     */
    public void listen() throws IOException {
        int i = 0;
        
        while (i < Parametres.getMaxPlayers()) {
            try {
                // Each accept waits at most 60 000 ms, and the timeout is set again before every
                // wait.
                this.serverSocket.setSoTimeout(60000);
                
                Socket socket = this.serverSocket.accept();
                
                // The accept counter becomes the client id used in console logs.
                Client c = new Client(this,socket,i);
                addClient(c);
                i++;
            }
            catch (SocketTimeoutException e) {
                System.err.println("ERREUR : TIMEOUT sur la connexion client (un client en moins)");
                // A single timeout ends listening altogether, so the game starts with the clients
                // already accepted.
                i = Parametres.getMaxPlayers();
            }
        }
    }
    
    /**
     * Envoie les raisins au joueur puis traite ses commandes jusqu'à la fin de son tour
     */
    @Override
    public void sendGrapes(int player, ArrayList grapes) {
        boolean bFinTour = false;
        System.out.println("---- Début du tour du joueur "+player);
        String str = "DEBUT";
        // The opening message is "DEBUT" followed by each grape, separated by "|". Example: two
        // grapes give "DEBUT|g1|g2".
        for (int i = 0;i < grapes.size();i++)
            str+="|"+grapes.get(i);

        // Each pass sends the pending text, first the opening message and then the previous reply,
        // and reads the next command. The reply to the last command is sent after the loop.
        while (!bFinTour) {
            ((Client)clients.get(player)).send(str);

            str = ((Client)clients.get(player)).read();
            
            // Any order that FinTour answers ends the loop, but it is still interpreted so the map
            // ends the turn.
            bFinTour = new FinTour().matches(str);
            
            try {
                str = interpret(str);
            } catch (ErreurGenerale e) {
                // An unrecognised command, or a null read after a disconnect, ends the turn, and
                // the map is told. The error is what gets sent after the loop.
                carte.endTurn();
                bFinTour = true;
                str = "ERREUR|" + e.getMessage();
            }
            
            System.out.println("Str = "+str);
        }
        ((Client)clients.get(player)).send(str);
        System.out.println("---- Fin d'un tour du joueur "+player);
    }

    /**
     * Envoie un message d'erreur au joueur
     */
    @Override
    public void sendStatus(int player, String status) {
        ((Client)clients.get(player)).send("ERREUR|"+status);
    }
    
    
    /**
     * Annonce la fin de partie à tous les clients puis ferme les connexions
     */
    @Override
    public void sendScores(int[] scores) {
        // Every client gets "FIN" and is then closed. A close failure is only logged, and the
        // remaining clients are still handled before the server socket is closed.
        for(Iterator it=clients.iterator();it.hasNext();)
        {
            Client c = (Client) it.next();
            c.send("FIN");
            try {
                c.close();
            } catch (IOException ex) {
                Logger.getLogger(ServeurSocket.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        try {
            this.serverSocket.close();
        } catch (IOException ex) {
            Logger.getLogger(ServeurSocket.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
