/*
 * Plays a whole game over TCP. A server thread listens for four clients and then runs the Carte,
 * while the test speaks for each client through its own socket. Each turn opens with a DEBUT line
 * to the current player and closes with that player's FINTOUR. Play continues until every client
 * gets FIN and end of stream. Two smaller tests check a reset connection and a start with too few
 * players.
 */
package zalderix.reseau;

import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Parametres;
import zalderix.Mue9tier.Place;
import zalderix.erreurs.ErreurGenerale;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The game over TCP, with ServeurSocket, Carte, listen and start joined as ZaldeRix.main does.
 */
public class PartieTest {

    private Carte carte;

    private static String send(PrintWriter out, BufferedReader in, String order) throws Exception {
        out.println(order);
        return in.readLine();
    }

    @Test
    public void fourClientsPlayAllRoundsUntilFin() throws Exception {
        ServeurSocket socket = new ServeurSocket();
        carte = new Carte(socket);
        socket.setMap(carte);
        // listen and start run in order on one thread, so turns begin only after listen returns.
        Thread server = new Thread(() -> {
            try {
                socket.listen();
                carte.start();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        server.start();

        int n = Parametres.getBoardSize();
        PrintWriter[] out = new PrintWriter[4];
        BufferedReader[] in = new BufferedReader[4];
        for (int i = 0; i < 4; i++) {
            Socket client = new Socket("localhost", 1234);
            // A ten-second read timeout makes a missing line fail the test instead of blocking it.
            client.setSoTimeout(10000);
            out[i] = new PrintWriter(client.getOutputStream(), true);
            in[i] = new BufferedReader(new InputStreamReader(client.getInputStream()));
            assertEquals("OK|" + i, send(out[i], in[i], "INSCRIRE"));
        }

        String debut = in[0].readLine();
        assertTrue(debut.startsWith("DEBUT|"));
        Set<String> grapes = new HashSet<>();
        for (Place place : carte.getPlaces().values()) {
            if (place.getContent() != null && place.getContent().isGrape()) {
                grapes.add(place.getContent().toString());
            }
        }
        assertFalse(grapes.isEmpty());
        // DEBUT| is followed by the toString of every grape on the board, separated by '|'. The
        // order is ignored.
        assertEquals(grapes, new HashSet<>(Arrays.asList(debut.substring(6).split("\\|"))));

        assertTrue(send(out[0], in[0], "CARTE").startsWith("OK|" + n + "|"));
        assertEquals("OK|" + (n - 1) + ";0", send(out[0], in[0], "FINTOUR"));
        assertTrue(in[1].readLine().startsWith("DEBUT|"));
        assertEquals("OK|0;" + (n - 1), send(out[1], in[1], "fintour"));

        int turns = 2;
        // With 100 rounds of four players, turns 2 to 399 cycle through players 0 to 3.
        while (turns < 4 * Parametres.getMaxRounds()) {
            int player = turns % 4;
            assertTrue(in[player].readLine().startsWith("DEBUT|"), "turn " + turns);
            assertTrue(send(out[player], in[player], "FINTOUR").startsWith("OK|"));
            turns++;
        }
        for (int i = 0; i < 4; i++) {
            // After the last round, each client reads FIN and then null, meaning the server has
            // closed the connection.
            assertEquals("FIN", in[i].readLine());
            assertNull(in[i].readLine());
        }
        server.join(10000);
        assertFalse(server.isAlive());
    }

    @Test
    public void aResetConnectionReadsAsClosed() throws Exception {
        try (ServerSocket listener = new ServerSocket(0);
             Socket remote = new Socket("localhost", listener.getLocalPort())) {
            Client client = new Client(null, listener.accept(), 0);
            // A linger of zero makes close reset the connection. read must then return null
            // instead of throwing.
            remote.setSoLinger(true, 0);
            remote.close();
            assertNull(client.read());
        }
    }

    @Test
    public void startRefusesFewerThanTwoPlayers() throws ErreurGenerale {
        carte = new Carte(null);
        carte.addPlayer();
        ErreurGenerale e = assertThrows(ErreurGenerale.class, () -> carte.start());
        assertEquals("Le nombre de joueurs doit être entre 2 et 4", e.getMessage());
    }
}
