/*
 * Copies the schedule message of the parent's record into lists the caller supplies, clearing each
 * list before filling it.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;
import java.util.List;

final class InfoSinkImpl implements InfoSink {

    InfoSinkImpl(NanoFeedbackImpl parent) {
        this.parent = parent;
        // The schedule is fetched once, when the object is built.
        info = this.parent.msg.getSchedule();
    }

    @Override
    public void fillCounters(FloatList counters) {
        counters.clear();
        // Stops at the first absent bit, so later values are dropped even when present; with bits
        // 0x01 and 0x04 set, only minX is added.
        if ((info.presenceBits & 0x01) == 0) return; counters.add(info.minX);
        if ((info.presenceBits & 0x02) == 0) return; counters.add(info.minY);
        if ((info.presenceBits & 0x04) == 0) return; counters.add(info.maxX);
        if ((info.presenceBits & 0x08) == 0) return; counters.add(info.maxY);
        if ((info.presenceBits & 0x10) == 0) return; counters.add(info.ambient);
        if ((info.presenceBits & 0x20) == 0) return; counters.add(info.diffuse);
        if ((info.presenceBits & 0x40) == 0) return; counters.add(info.specular);
        if ((info.presenceBits & 0x80) == 0) return; counters.add(info.shininess);
        if ((info.presenceBits & 0x100) == 0) return; counters.add(info.opacity);
    }

    @Override
    public void fillNames(List<String> names) {
        names.clear();
        // Names use bits 0x0200 to 0x020000 and the same rule of stopping at the first gap.
        if ((info.presenceBits & 0x0200) == 0) return; names.add(info.name);
        if ((info.presenceBits & 0x0400) == 0) return; names.add(info.description);
        if ((info.presenceBits & 0x0800) == 0) return; names.add(info.author);
        if ((info.presenceBits & 0x1000) == 0) return; names.add(info.version);
        if ((info.presenceBits & 0x2000) == 0) return; names.add(info.license);
        if ((info.presenceBits & 0x4000) == 0) return; names.add(info.homepage);
        if ((info.presenceBits & 0x8000) == 0) return; names.add(info.sourceUrl);
        if ((info.presenceBits & 0x010000) == 0) return; names.add(info.repository);
        if ((info.presenceBits & 0x020000) == 0) return; names.add(info.checksum);
    }

    @Override
    public void fillBlobs(List<byte[]> blobs) {
        blobs.clear();
        for (byte[] arr : info.attachments) {
            // Each array is copied, so callers can change the arrays they get without touching the
            // record.
            blobs.add(Arrays.copyOf(arr, arr.length));
        }

    }

    private final NanoFeedbackImpl parent;
    private ModuleConfig info;
}
