/*
 * Entry point. It connects the socket server and the map, starts the interface and blocks until
 * the JavaFX application is up, then listens for clients and starts the map. Each of the three
 * checked failures is logged, and main then returns.
 */
package zalderix;

import zalderix.IHM.IHM;
import zalderix.Mue9tier.Carte;
import zalderix.erreurs.ErreurGenerale;
import zalderix.reseau.ServeurSocket;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZaldeRix {

    public static void main(String[] args) {
        try {
            ServeurSocket socket = new ServeurSocket();
            Carte carte = new Carte(socket);
            // The socket and the map refer to each other, so the map is attached once both exist.
            socket.setMap(carte);

            new IHM(carte).start();

            socket.listen();
            carte.start();
        } catch (IOException ex) {
            Logger.getLogger(ZaldeRix.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InterruptedException ex) {
            Logger.getLogger(ZaldeRix.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ErreurGenerale ex) {
            Logger.getLogger(ZaldeRix.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
