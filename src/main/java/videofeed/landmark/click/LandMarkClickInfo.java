/*
 * Value holder for a clicked video mark: its position in the list and the mark data. Two instances
 * are equal when both fields match, and hashCode is built from the same two fields, so equal
 * instances hash alike.
 */
package videofeed.landmark.click;

import com.lorvodex.matrix.minezo.entities.VideoMarkInfo;

import kotlin.jvm.internal.Intrinsics;

import app.utils.HashUtils;

public final class LandMarkClickInfo {
   public int position;
   public VideoMarkInfo markInfo;

   public final VideoMarkInfo getMarkInfo() {
      return this.markInfo;
   }

   public final int getPosition() {
      return this.position;
   }

   public boolean equals(Object other) {
      // An instance is always equal to itself; any non-LandMarkClickInfo, including null, is
      // unequal.
      if(this != other) {
         if(other instanceof LandMarkClickInfo) {
            LandMarkClickInfo that = (LandMarkClickInfo)other;
            // Intrinsics.areEqual is null-safe, so two instances with null markInfo and the same
            // position are equal.
            if(this.position != that.position || !Intrinsics.areEqual(this.markInfo, that.markInfo)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      int positionHash = HashUtils.hash(this.position);
      VideoMarkInfo info = this.markInfo;
      int markHash;
      if(info != null) {
         markHash = info.hashCode();
      } else {
         // A null markInfo counts as 0, so with position hash h the result is h*31.
         markHash = 0;
      }

      return positionHash * 31 + markHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LandMarkClickInfo(position=");
      builder.append(this.position);
      builder.append(", markInfo=");
      builder.append(this.markInfo);
      builder.append(")");
      return builder.toString();
   }
}
