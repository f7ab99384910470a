// Stand-in for the IMCP server that can't be had: the server's work on QR codes, recommendations (appraises), agent applications.
package com.torvovio.standin;

import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.brand.MdseDeputizeDocument;
import com.eltezo.asn.brand.MdseDeputizeDocumentConfirm;
import com.eltezo.asn.brand.MdseDeputizeDocumentRemark;
import com.eltezo.asn.brand.MdseDeputizeDocumentStatus;
import com.eltezo.asn.qrcode.MdseQRCode;
import com.eltezo.asn.qrcode.MdseQRCoder;
import com.ibm.asn1.ASN1Type;
import com.melvazo.client.datasource.IMCPCommandCode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The server's work on QR codes, recommendations (appraises), agent applications: 4052 encodes
 * a QR payload into a text that 4051 reads back; 3224 replaces a vendee's application, 3230
 * submits it and tells the agent, 3232 rejects and 3231 accepts a submitted one (the
 * acceptance binds the vendee to the agent).
 */
class IMCPPointsWork extends IMCPWork
{
	// the QR texts this server issues: prefix|category|type|payload in base64url
	private static final String QR_PREFIX = "QR";

	IMCPPointsWork(IMCPRecordStore store)
	{
		super(store);
	}

	@Override
	ASN1Type answer(IMCPRecordStore.Row row, ASN1Type request) throws Exception
	{
		if(row.iCommand == IMCPCommandCode.REQUEST_ENCODE_QRCODE)
			return encode((MdseQRCoder) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_DECODE_QRCODE)
			return decode((MdseQRCode) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_REPL___MDSE_DEPUTIZE_DOC)
			return replace((MdseDeputizeDocument) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC)
			return submit((MdseDeputizeDocumentRemark) request);
		if(row.iCommand == IMCPCommandCode.REQUEST_ACCEPT_MDSE_DEPUTIZE_DOC)
			return confirm((MdseDeputizeDocumentConfirm) request, MdseDeputizeDocumentStatus.ICLOSED);
		if(row.iCommand == IMCPCommandCode.REQUEST_REJECT_MDSE_DEPUTIZE_DOC)
			return confirm((MdseDeputizeDocumentConfirm) request, MdseDeputizeDocumentStatus.IREJECTED);
		return null;
	}

	// encode: the text names the category, the type and the payload
	private ASN1Type encode(MdseQRCoder request)
	{
		MdseQRCode code = new MdseQRCode();
		String text = QR_PREFIX + "|" + request.iCategory.value + "|" + request.iType.value + "|" 
				+ Base64.getUrlEncoder().withoutPadding().encodeToString(request.strData);
		code.strEncode = text.getBytes(StandardCharsets.UTF_8);
		return IMCPRecordStore.success(code);
	}

	// decode: a text that encode issued gives its category, type and payload back
	private ASN1Type decode(MdseQRCode request)
	{
		String[] part = new String(request.strEncode, StandardCharsets.UTF_8).split("\\|", -1);
		if(part.length != 4 || !QR_PREFIX.equals(part[0]))
			return IMCPRecordStore.failure("not a QR code of this server");
		try {
			MdseQRCoder coder = new MdseQRCoder();
			coder.iCategory.value = Integer.parseInt(part[1]);
			coder.iType.value = Integer.parseInt(part[2]);
			coder.strData = Base64.getUrlDecoder().decode(part[3]);
			return IMCPRecordStore.success(coder);
		} catch (IllegalArgumentException ex) {
			return IMCPRecordStore.failure("not a QR code of this server");
		}
	}

	// the held application of a vendee
	private MdseDeputizeDocument document(BigInteger iVendee)
	{
		for(MdseDeputizeDocument held : m_Store.all(MdseDeputizeDocument.class))
			if(held.header.iVendee.equals(iVendee))
				return held;
		return null;
	}

	// replace: a vendee has one application; a new one replaces it unless it was accepted
	private ASN1Type replace(MdseDeputizeDocument request)
	{
		MdseDeputizeDocument held = document(request.header.iVendee);
		if(held != null && held.iStatus.value == MdseDeputizeDocumentStatus.ICLOSED)
			return IMCPRecordStore.failure("the application was accepted already");
		if(held != null)
			m_Store.drop(held);
		m_Store.hold(request);
		return IMCPRecordStore.success(request.header);
	}

	// submit: an application being written goes to the service with its remark; the agent is told
	private ASN1Type submit(MdseDeputizeDocumentRemark request) throws Exception
	{
		MdseDeputizeDocument document = document(request.iVendee);
		if(document == null || document.iStatus.value != MdseDeputizeDocumentStatus.IINITIALIZE)
			return IMCPRecordStore.failure("no application to submit");
		document.iStatus.value = MdseDeputizeDocumentStatus.ISUBMITED;
		document.strRemark = request.strRemark;
		notify(document.iVender, IMCPCommandCode.REQUEST_SUBMIT_MDSE_DEPUTIZE_DOC, 0, document.header);
		return IMCPRecordStore.success(document.header);
	}

	// confirm: the service rejects or accepts a submitted application with its reason; an
	// accepted one binds the vendee to the agent for the application's brand
	private ASN1Type confirm(MdseDeputizeDocumentConfirm request, int iStatus) throws Exception
	{
		MdseDeputizeDocument document = document(request.iVendee);
		if(document == null || document.iStatus.value != MdseDeputizeDocumentStatus.ISUBMITED)
			return IMCPRecordStore.failure("no submitted application");
		document.iStatus.value = iStatus;
		document.piEmployee = request.iEmployee;
		document.piETime = request.piETime != null ? request.piETime : IMCPRecordStore.now();
		document.strRemark = request.strRemark;
		if(iStatus == MdseDeputizeDocumentStatus.ICLOSED)
		{
			MdseDeputize deputize = new MdseDeputize();
			deputize.header.iVendee = document.header.iVendee;
			deputize.header.iVender = document.iVender;
			deputize.header.iBrand = document.iBrand;
			deputize.iQuantity = BigInteger.ZERO;
			deputize.iCTime = IMCPRecordStore.now();
			if(m_Store.find(deputize.header, MdseDeputize.class) == null)
				m_Store.hold(deputize);
		}
		return IMCPRecordStore.success(document.header);
	}
}
