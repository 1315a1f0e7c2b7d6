package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.text.Text;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import us.galbevio.gui.views.imitation.ImitationPresenter;
import us.galbevio.gui.views.imitation.ImitationView;

/**
 * The Imitation window as a user drives it: loopback, a random port, the 6-DoF arm kit plus custom
 * names; every enabled module answers one lookup with the chosen family.
 */
class ImitationStartTest {

    @BeforeAll
    static void startToolkit() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
        }
    }

    @Test
    void windowStartsAServerWhoseModulesAnswerALookup() throws Exception {
        CompletableFuture<Object[]> started = new CompletableFuture<>();
        Platform.runLater(() -> {
            ImitationView view = ImitationView.create();
            Parent root = view.getView();
            ((ToggleButton) root.lookup("#arm6Regular")).setSelected(true);
            ((ToggleButton) root.lookup("#interfaceLocalhost")).setSelected(true);
            ((ToggleButton) root.lookup("#portRandom")).setSelected(true);
            ((TextField) root.lookup("#familyName")).setText("Test");
            ((TextArea) root.lookup("#customNames")).setText("[extra1], 'extra2';");
            started.complete(new Object[]{view.getPresenter(), ((Text) root.lookup("#localAddressPort")).getText()});
        });
        Object[] result = started.get(10, TimeUnit.SECONDS);
        ImitationPresenter presenter = (ImitationPresenter) result[0];
        InetSocketAddress server = new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt((String) result[1]));

        try (DatagramSocket client = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            client.setSoTimeout(1000);
            HebiMessage lookup = HebiMessage.create().setDeviceConfigRequest(true);
            byte[] body = new byte[2 + lookup.getSerializedSize()];
            lookup.writeTo(CodedOutput.newInstance(body, 2, body.length - 2));
            ByteBuffer frame = ByteBuffer.allocate(body.length + 8);
            SubAddressCodec.writeLengthPrefixed(0, 16383, body, 0, body.length, frame);
            client.send(new DatagramPacket(frame.array(), frame.position(), server));

            Set<String> names = new HashSet<>();
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
                    client.receive(packet);
                    HebiMessage reply = HebiMessage.create();
                    PacketWriter.readFrom(CodedInput.newInstance(packet.getData(), 0, packet.getLength()), new LongTracker(), reply);
                    assertEquals("Test", reply.deviceConfig.name.family.toString());
                    names.add(reply.deviceConfig.name.name.toString());
                }
            } catch (SocketTimeoutException done) {
            }
            assertEquals(Set.of("J1_base", "J2_shoulder", "J3_elbow", "J4_wrist1", "J5_wrist2", "J6_wrist3",
                    "gripperSpool", "extra1", "extra2"), names);
        } finally {
            presenter.stop();
        }
    }

    @Test
    void switchingInterfaceOnTheDefaultPortRebindsEveryTime() throws Exception {
        CompletableFuture<ImitationView> created = new CompletableFuture<>();
        Platform.runLater(() -> {
            ImitationView view = ImitationView.create();
            ((ToggleButton) view.getView().lookup("#portDefault")).setSelected(true);
            created.complete(view);
        });
        ImitationView view = created.get(10, TimeUnit.SECONDS);
        try {
            for (int i = 0; i < 20; i++) {
                String ip = i % 2 == 0 ? "127.0.0.1" : "0.0.0.0";
                Thread.sleep(150); // the old server's thread waits in receive, as between a user's clicks
                CompletableFuture<String> bound = new CompletableFuture<>();
                Platform.runLater(() -> {
                    ((ToggleButton) view.getView().lookup(ip.equals("0.0.0.0") ? "#interfaceAny" : "#interfaceLocalhost")).setSelected(true);
                    bound.complete(((Text) view.getView().lookup("#localAddressIp")).getText());
                });
                assertEquals(ip, bound.get(10, TimeUnit.SECONDS));
            }
        } finally {
            view.getPresenter().stop();
        }
    }

}
