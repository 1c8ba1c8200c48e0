/*
 * Value object for a report payload. Gson serialises its six fields under the names given by
 * SerializedName, and equals, hashCode and toString cover all six fields in the same order.
 */
package ads.loader2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ReportParam {
	@SerializedName("version")
	private String version;

	@SerializedName("appId")
	private int appId;

	@SerializedName("adSpaceId")
	private String adSpaceId;

	@SerializedName("channelId")
	private long channelId;

	@SerializedName("adType")
	private String adType;

	@SerializedName("type")
	private int type;

	/**
	 * The constructor takes appId before version, an order that differs from the field
	 * declarations.
	 */
	public ReportParam(int appId, String version, String adSpaceId, long channelId, String adType, int type) {
		this.adSpaceId = adSpaceId;
		this.appId = appId;
		this.channelId = channelId;
		this.version = version;
		this.adType = adType;
		this.type = type;
	}


	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ReportParam)) {
			return false;
		}
		ReportParam reportParam = (ReportParam) other;
		// Intrinsics.areEqual treats two nulls as equal, so equals accepts null string fields.
		if (!Intrinsics.areEqual(this.version, reportParam.version)) {
			return false;
		}
		if (this.appId != reportParam.appId) {
			return false;
		}
		if (!Intrinsics.areEqual(this.adSpaceId, reportParam.adSpaceId)) {
			return false;
		}
		if (this.channelId != reportParam.channelId) {
			return false;
		}
		if (!Intrinsics.areEqual(this.adType, reportParam.adType)) {
			return false;
		}
		return this.type == reportParam.type;
	}


	@Override
	public final int hashCode() {
		// Combines the fields with multiplier 31. It requires version, adSpaceId and adType to be
		// non-null, because it calls hashCode on them directly.
		return (((((((((this.version.hashCode() * 31) + Integer.hashCode(this.appId)) * 31) + this.adSpaceId.hashCode()) * 31) + Long.hashCode(this.channelId)) * 31) + this.adType.hashCode()) * 31) + Integer.hashCode(this.type);
	}


	@Override
	public final String toString() {
		return "reportParam(version=" + this.version + ", appId=" + this.appId + ", adSpaceId=" + this.adSpaceId + ", channelId=" + this.channelId + ", adType=" + this.adType + ", type=" + this.type + ")";
	}
}
