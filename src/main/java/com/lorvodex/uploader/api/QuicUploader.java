/*
 * Variant of CosXmlUploader whose initCosService builds the COS XML service with QUIC enabled. It
 * takes the HTTPS flag from UploadAbConfig and the endpoint suffix, host and credential provider
 * from inherited members.
 */
package com.lorvodex.uploader.api;

import android.net.Uri;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;

import lib.base.context.AppContext;

public class QuicUploader extends CosXmlUploader{

    public QuicUploader(RobusterToken config, @FileTypeDef String fileType) {
        super(config, fileType);
    }

    @Override
    public void initCosService() {
        CosXmlServiceConfig aBuilder = new CosXmlServiceConfig.Builder()
                .isHttps(UploadAbConfig.supportHttps())
                .setEndpointSuffix(getEndPoint())
                .setHost(Uri.parse(formatHost()))
                .enableQuic(true).builder();
        simpleService = new CosXmlSimpleService(AppContext.getContext(), aBuilder, new LocalCredentialProvider());
        // The network client is set from the same QUIC-enabled config used to build the service.
        simpleService.setNetworkClient(aBuilder);
    }
}
