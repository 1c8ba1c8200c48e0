package ntp;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Stand-in for the NTP servers of the time sync: answers NTP client requests on 127.0.0.1 port 123
 * (the port the client uses) from this machine's clock, shifted by the offset it is given.
 */
public final class LocalNtpServer implements Closeable {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    private final DatagramSocket socket;
    private final long clockOffset;

    public LocalNtpServer(long clockOffsetMillis) throws IOException {
        this.clockOffset = clockOffsetMillis;
        this.socket = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "local-ntp");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        byte[] request = new byte[48];
        while (!this.socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(request, request.length);
                this.socket.receive(packet);
                long received = System.currentTimeMillis() + this.clockOffset;
                byte[] reply = new byte[48];
                // Always version 3, and sent for any mode, unlike an NTP server, which echoes the
                // client's version and answers only client requests.
                reply[0] = 0x1C; // leap indicator 0, version 3, mode 4 (server)
                reply[1] = 1; // stratum 1
                // the client's transmit time comes back as the originate time
                System.arraycopy(request, 40, reply, 24, 8);
                // Reference id, reference time, root delay and dispersion stay zero, where a real
                // stratum-1 server fills them in.
                write(reply, 32, received);
                write(reply, 40, System.currentTimeMillis() + this.clockOffset);
                this.socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // closed, or a bad packet: the loop ends or waits for the next one
            }
        }
    }

    private static void write(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000L + SECONDS_1900_TO_1970;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    @Override
    public void close() {
        this.socket.close();
    }
}
