package com.lorvodex.update.components.checker;

import com.lorvodex.update.AppUpdateResp;
import com.lorvodex.update.inhouse.InhouseInfo;

import java.util.Map;

import net.brilelio.Hook;

import o.a.r_2;
import o.a.z_2;

import z.a0.f;
import z.a0.u;

public interface UpdateService {

    // check inhouse information
    @Hook
    @f("/api/sns/v1/system_service/dogfood")
    z_2<InhouseInfo> checkInhouseUpdate();

    @Hook
    @f("/api/nike/v2/update/check")
    r_2<AppUpdateResp> checkUpdateNew(@u Map<String, String> map);
}
