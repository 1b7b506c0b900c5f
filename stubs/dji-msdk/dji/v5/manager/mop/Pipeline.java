// Stand-in for DJI MSDK dji.v5.manager.mop.Pipeline (5.18.0): a data pipe to a payload, listed by PipelineManager once connected.
// While listed, writeData keeps the bytes for the payload's side to take(), and readData returns, in order, what the payload's side report()s;
// once disconnected, both report not connected.
package dji.v5.manager.mop;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import dji.sdk.keyvalue.value.mop.PipelineDeviceType;
import dji.sdk.keyvalue.value.mop.PipelineState;
import dji.sdk.keyvalue.value.mop.TransmissionControlType;
import dji.v5.common.error.DJICommonError;

public class Pipeline {

    private final int id;
    private final TransmissionControlType transmissionControlType;
    private final PipelineDeviceType pipelineDeviceType;
    private final BlockingQueue<byte[]> fromPayload = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> toPayload = new LinkedBlockingQueue<>();
    private byte[] reading = new byte[0];
    private int readOffset;

    Pipeline(int id, TransmissionControlType transmissionControlType, PipelineDeviceType pipelineDeviceType) {
        this.id = id;
        this.transmissionControlType = transmissionControlType;
        this.pipelineDeviceType = pipelineDeviceType;
    }

    public int getId() {
        return id;
    }

    public PipelineState getPipelineState() {
        return PipelineState.DISCONNECTED;
    }

    public DataResult writeData(byte[] data) {
        if (!isListed()) {
            return new DataResult(0, DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED));
        }
        toPayload.add(data.clone());
        return new DataResult(data.length, null);
    }

    /** Up to buffer.length of the payload's bytes; when none has come, waits briefly and returns length 0. */
    public DataResult readData(byte[] buffer) {
        if (!isListed()) {
            return new DataResult(0, DJICommonError.FACTORY.build(DJICommonError.DISCONNECTED));
        }
        int read = 0;
        while (read < buffer.length) {
            if (readOffset == reading.length) {
                byte[] next;
                try {
                    next = read == 0 ? fromPayload.poll(50, TimeUnit.MILLISECONDS) : fromPayload.poll();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    next = null;
                }
                if (next == null) {
                    break;
                }
                reading = next;
                readOffset = 0;
            }
            int count = Math.min(buffer.length - read, reading.length - readOffset);
            System.arraycopy(reading, readOffset, buffer, read, count);
            read += count;
            readOffset += count;
        }
        return new DataResult(read, null);
    }

    /** The payload sends data: readData returns it after what came before. */
    public void report(byte[] bytes) {
        fromPayload.add(bytes.clone());
    }

    /** The payload takes the oldest data written to it, or null when nothing is waiting. */
    public byte[] take() {
        return toPayload.poll();
    }

    private boolean isListed() {
        return PipelineManager.getInstance().getPipelines().get(id) == this;
    }

    @Override
    public String toString() {
        return "Pipeline{id=" + id + ", transmissionControlType=" + transmissionControlType
                + ", pipelineDeviceType=" + pipelineDeviceType + ", state=" + getPipelineState() + "}";
    }
}
