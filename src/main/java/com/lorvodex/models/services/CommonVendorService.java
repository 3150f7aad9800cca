package com.lorvodex.models.services;

import app.network.annotations.RequestMarker;

import app.core.entities.NoteActionResult;

import o.a.r_2;

import z.a0.b;
import z.a0.c;
import z.a0.e;
import z.a0.o_2;
import z.a0.t;

public abstract interface CommonVendorService
{
  @RequestMarker
  @e
  @o_2("/api/store/v1/vendor/collection")
  public abstract r_2<NoteActionResult> follow(@c("vendor_id") String vendorId);

  @RequestMarker
  @b("/api/store/v1/vendor/collection")
  public abstract r_2<NoteActionResult> unfollow(@t("vendor_id") String vendorId);
}
