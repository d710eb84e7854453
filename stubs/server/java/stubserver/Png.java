/*
 * Stand-in for the app's backend: the pictures it serves (solid-colour PNGs made on the fly, so
 * no image leaves or enters the machine) and the colour reading behind the picture search.
 */
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Writes PNG bytes by hand: each row gets a zero filter byte and three bytes per pixel, the rows
 * are deflated, and IHDR, IDAT and IEND chunks follow the signature, each with its length and a
 * CRC32 over type and data. Colour matching parses hex, averages a rectangle sampled with a stride
 * of a sixty-fourth of each side, and compares colours by Euclidean RGB distance.
 */
final class Png {

    private Png() {
    }

    /** Parses "#RRGGBB"; grey when absent or malformed. */
    static int[] rgb(String hex) {
        try {
            int v = Integer.parseInt(hex.substring(1), 16);
            return new int[]{(v >> 16) & 255, (v >> 8) & 255, v & 255};
        } catch (RuntimeException e) {
            return new int[]{0x99, 0x99, 0x99};
        }
    }

    /** A w×h PNG of one colour. */
    static byte[] solid(int w, int h, int[] rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) rgb[0];
                raw[i++] = (byte) rgb[1];
                raw[i++] = (byte) rgb[2];
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        ihdr[8] = 8;   // bit depth
        ihdr[9] = 2;   // truecolour
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    /** Decodes an image; null when it is not one ImageIO reads. */
    static BufferedImage read(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    /** Average colour of the rectangle [x1,x2)×[y1,y2) of the image. */
    static int[] average(BufferedImage img, int x1, int y1, int x2, int y2) {
        long r = 0, g = 0, b = 0, n = 0;
        int stepX = Math.max(1, (x2 - x1) / 64);
        int stepY = Math.max(1, (y2 - y1) / 64);
        for (int y = y1; y < y2; y += stepY) {
            for (int x = x1; x < x2; x += stepX) {
                int p = img.getRGB(x, y);
                r += (p >> 16) & 255;
                g += (p >> 8) & 255;
                b += p & 255;
                n++;
            }
        }
        if (n == 0) return new int[]{0, 0, 0};
        return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
    }

    static double distance(int[] a, int[] b) {
        double dr = a[0] - b[0], dg = a[1] - b[1], db = a[2] - b[2];
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }
}
