/*
 * Uploads an in-memory byte array to the server in fragments of at most 400 KiB. The constructor
 * copies the bytes into a ByteBuffer; upload asks the server to create a file record sized by
 * fragment count, and every reply comes back through LocalFileHandler. A successful create yields
 * the file id and starts fragment 1, and each successful save sends the next fragment, read
 * sequentially from the buffer, until it is empty. Fragments go one at a time, each only after the
 * previous save succeeded. The outcome reaches the caller's IMCPFileUploadHandler as one message:
 * 0 after the last fragment, or the first failing error code.
 */
package com.melvazo.client.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XResultInfo;
import com.eltezo.asn.file.Fragment;
import com.eltezo.asn.file.LocalFile;
import com.eltezo.asn.file.LocalFileHdr;
import com.torvovio.kernel.android.SKMessageKey;
import com.torvovio.kernel.android.SKMessageResponder;
import com.torvovio.kernel.helper.SKBERHelper;
import com.melvazo.client.common.IMCPHelper;
import com.melvazo.client.datasource.IMCFiles;
import com.melvazo.client.datasource.IMCPfragments;
import com.melvazo.client.file.IMCPFileUploadHandler;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class IMCPByteBufferUploader {
    private static final int CALLBACK_CODE_INIT_LOCALFILE = 1;
    private static final int CALLBACK_CODE_SAVE_FRAGMENT = 2;
    /**
     * 409,600 bytes per fragment.
     */
    private static final int FRAGMENT_MAX_LENGTH = 400 * 1024;

    protected ByteBuffer m_buffer = null;
    protected XInt64 m_xFile = null;


    protected IMCPFileUploadHandler m_UploadHandler = null;
    protected LocalFileHandler m_LocalFileHandler = new LocalFileHandler();

    /**
     * Scratch area reused for every fragment; only the part filled by the current read is copied
     * out, so the last fragment is not padded.
     */
    private byte[] m_FileBuffer = new byte[FRAGMENT_MAX_LENGTH];
    /**
     * Fragment numbers start at 1 and go up by one per successful save.
     */
    private int m_iFragmentOffset = 1;

    public IMCPByteBufferUploader(byte[] buffer, IMCPFileUploadHandler handler) {
        m_buffer = ByteBuffer.allocate(buffer.length);
        // flip sets position to 0 and limit to the length, so fragment reads begin at the first
        // byte and stop at the end.
        m_buffer.put(buffer);
        ((Buffer) m_buffer).flip();
        m_UploadHandler = handler;
    }

    public void upload() {
        try {
            // create the file record on the server, fragments follow
            initLocalFile();
        } catch (Exception ex) {
        }
    }

    void fireFileDownloadResult(int iErrorCode) {
        // what is 101 and arg1 is 2; arg2 carries the error code (0 on success) and obj the server
        // file id, which is still null if the create step failed.
        Message msg = m_UploadHandler.obtainMessage(101, 2, iErrorCode, m_xFile);
        m_UploadHandler.sendMessage(msg);
    }

    private void initLocalFile() {
        // capacity equals the original array length because the buffer was allocated to exactly
        // that size.
        long iFileLength = m_buffer.capacity();

        LocalFile lf = new LocalFile();
        lf.header.iFile = IMCPHelper.Numeric.valueOf(0L).toXInt64();
        // Ceiling division: 1,000,000 bytes give 2 full fragments plus 180,800 bytes, so 3;
        // exactly 819,200 bytes give 2; an empty array gives 0.
        lf.iFragments = BigInteger.valueOf((iFileLength % FRAGMENT_MAX_LENGTH) == 0 ? (iFileLength / FRAGMENT_MAX_LENGTH) : ((iFileLength / FRAGMENT_MAX_LENGTH) + 1));
        lf.strName = "".getBytes();
        lf.strDesc = "".getBytes();

        IMCFiles.create(lf, m_LocalFileHandler, CALLBACK_CODE_INIT_LOCALFILE);
    }

    private void handleInitLocalFileResult(SKMessageResponder responder) {
        switch (responder.m_iErrorCode) {
            case 0:
                XResultInfo result = (XResultInfo) responder.m_Response;
                // The transport succeeded but the server returned a non-zero code, which is passed
                // on as the error.
                if (result.iCode.intValue() != 0) {
                    fireFileDownloadResult(result.iCode.intValue());
                    break;
                }

                // The new file's id is BER-decoded from the result payload and stamped into every
                // fragment.
                m_xFile = SKBERHelper.decode(new LocalFileHdr(), result.pValue).iFile;
                m_iFragmentOffset = 1;
                uploadFileFragment(m_iFragmentOffset);
                break;
            default:
                fireFileDownloadResult(responder.m_iErrorCode);
                break;
        }
    }

    private void uploadFileFragment(int iFragmentOffset) {
        try {
            // For 1,000,000 bytes the reads are 409,600, 409,600, 180,800 and then 0, which ends
            // the upload.
            int iReadLength = Math.min(m_buffer.remaining(), FRAGMENT_MAX_LENGTH);
            m_buffer.get(m_FileBuffer, 0, iReadLength);
            if (iReadLength > 0) {
                Fragment fragment = new Fragment();
                fragment.header.iFile = m_xFile;
                // Uses the field, which equals the parameter because both callers pass the field's
                // current value.
                fragment.header.iFragment = BigInteger.valueOf(m_iFragmentOffset);
                fragment.strData = new byte[iReadLength];
                System.arraycopy(m_FileBuffer, 0, fragment.strData, 0, iReadLength);

                IMCPfragments.save(fragment, m_LocalFileHandler, CALLBACK_CODE_SAVE_FRAGMENT);
            } else {
                // An empty input reaches here on the first call, so success is reported without
                // any fragment saved.
                fireFileDownloadResult(0);
            }
        } catch (Exception ex) {

        }
    }

    private void handleUploadFileFragmentResult(SKMessageResponder responder) {
        switch (responder.m_iErrorCode) {
            case 0:
                XResultInfo result = (XResultInfo) responder.m_Response;
                if (result.iCode.intValue() != 0) {
                    fireFileDownloadResult(result.iCode.intValue());
                    break;
                }
                // Pre-increment so the next fragment carries the following number.
                uploadFileFragment(++m_iFragmentOffset);
                break;
            default:
                fireFileDownloadResult(responder.m_iErrorCode);
                break;
        }
    }

    class LocalFileHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SKMessageKey.REMOTE_PROCESS_HANDLED:
                    // Create and save replies share this handler and are told apart only by the
                    // callback code.
                    switch (((SKMessageResponder)msg.obj).m_iCallbackCode) {
                        case CALLBACK_CODE_INIT_LOCALFILE:
                            handleInitLocalFileResult((SKMessageResponder) msg.obj);
                            break;
                        case CALLBACK_CODE_SAVE_FRAGMENT:
                            handleUploadFileFragmentResult((SKMessageResponder) msg.obj);
                            break;
                    }
                    break;
                default:
                    Log.d("11111111111","--------------------------------------------------");
            }
        }

    }

}
