/*
 * Translates an item TYPE_ string back to its lowercase operation key, reversing nine of
 * createOperateItem's mappings. Callers use the one shared instance.
 */
package app.share.item;

public final class ShareTypeMapper {
   public static final ShareTypeMapper instance = new ShareTypeMapper();

   /**
    * Any other type returns "", including TYPE_DOWNLOAD_IMAGE, TYPE_STICKY and unknown strings. A
    * null argument throws from the String switch.
    */
   public final String toOperateType(String operateType) {
      switch (operateType) {
      case "TYPE_PROMOTION":
         return "promotion";
      case "TYPE_OPERATE_NOT_LIKE":
         return "dislike";
      case "TYPE_DELETE":
         return "delete";
      case "TYPE_MOMENT_COVER_SNAPSHOT":
         return "generate_image";
      case "TYPE_PRIVACY":
         return "privacy";
      case "TYPE_LINKED":
         return "copy_link";
      case "TYPE_MODIFY":
         return "edit";
      case "TYPE_REPORT":
         return "report";
      case "TYPE_UNFOLLOW":
         return "unfollow";
      default:
         break;
      }

      return "";
   }
}
