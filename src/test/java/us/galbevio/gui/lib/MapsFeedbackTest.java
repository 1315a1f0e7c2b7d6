package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import us.galbevio.stubs.ArmControllerStandIn;

/** Feedback of the arm controller (stand-in on loopback) decodes into FeedbackMessage's pose, robot pose and joints. */
class MapsFeedbackTest {

    @Test
    void feedbackRequestIsAnsweredWithDecodablePose() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try (ArmControllerStandIn arm = new ArmControllerStandIn(loopback, 0, 0);
             DatagramSocket socket = new DatagramSocket(0, loopback)) {
            socket.setSoTimeout(5000);
            byte[] ping = {0x1a, 0x00}; // SettingsRequest with an empty feedback request (field 3)
            socket.send(new DatagramPacket(ping, ping.length, loopback, arm.udpPort()));
            DatagramPacket reply = new DatagramPacket(new byte[65536], 65536);
            socket.receive(reply);

            FeedbackMessage message = FeedbackMessage.parseFrom(Arrays.copyOf(reply.getData(), reply.getLength()));
            assertTrue(message.hasFeedback());
            FeedbackData feedback = message.feedback;
            assertTrue(feedback.hasMotionData());
            assertEquals(3, feedback.motionData.angles.length());
            Point3D2 position = feedback.robotPose.position;
            assertFalse(position.isEmpty());
            assertEquals(feedback.pose.x, position.x, 1e-6);
            assertEquals(0.1, position.z, 1e-6);
            assertEquals(1.0, Math.hypot(feedback.robotPose.orientation.w, feedback.robotPose.orientation.z), 1e-5);

            // A copy keeps the values; clearing the original leaves the copy intact.
            float z = position.z;
            FeedbackMessage copy = FeedbackMessage.newInstance().mergeFrom(message);
            assertEquals(message, copy);
            message.clear();
            assertFalse(message.hasFeedback());
            assertEquals(z, copy.feedback.robotPose.position.z);
        }
    }
}
