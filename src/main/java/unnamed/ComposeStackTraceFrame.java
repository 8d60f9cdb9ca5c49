/*
 * Immutable value for one frame: a group key, an optional SourceInformation and an optional group
 * offset, with value equality, hashing, copying and a readable toString.
 */
package unnamed;

import androidx.compose.runtime.tooling.SourceInformation;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeStackTraceFrame {
    public final int groupKey;
    public final SourceInformation sourceInfo;
    public final Integer groupOffset;

    public ComposeStackTraceFrame(int groupKey, SourceInformation sourceInfo, Integer groupOffset) {
        this.groupKey = groupKey;
        this.sourceInfo = sourceInfo;
        this.groupOffset = groupOffset;
    }

    /**
     * Each set bit in mask keeps the frame's own value instead of the argument: 1 for groupKey, 2
     * for sourceInfo, 4 for groupOffset. For example, mask 5 keeps groupKey and groupOffset and
     * takes the given sourceInfo.
     */
    public static ComposeStackTraceFrame copy$default(ComposeStackTraceFrame frame, int groupKey, SourceInformation sourceInfo, Integer groupOffset, int mask, Object unused) {
        return frame.copy((mask & 1) != 0 ? frame.groupKey : groupKey, (mask & 2) != 0 ? frame.sourceInfo : sourceInfo, (mask & 4) != 0 ? frame.groupOffset : groupOffset);
    }

    public final ComposeStackTraceFrame copy(int groupKey, SourceInformation sourceInfo, Integer groupOffset) {
        return new ComposeStackTraceFrame(groupKey, sourceInfo, groupOffset);
    }

    public final int getGroupKey() {
        return groupKey;
    }

    public final Integer getGroupOffset() {
        return groupOffset;
    }

    public final SourceInformation getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComposeStackTraceFrame)) {
            return false;
        }
        ComposeStackTraceFrame other = (ComposeStackTraceFrame) obj;
        if (groupKey != other.groupKey) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two frames
        // with the same key and both optional fields null are equal.
        if (!Intrinsics.areEqual(sourceInfo, other.sourceInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(groupOffset, other.groupOffset)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(groupKey) * 31;
        SourceInformation sourceInfo = this.sourceInfo;
        // A null field adds 0. For example, groupKey 7 with both fields null gives (7*31 + 0)*31 +
        // 0 = 6727.
        int result2 = (result + (sourceInfo == null ? 0 : sourceInfo.hashCode())) * 31;
        Integer groupOffset = this.groupOffset;
        return result2 + (groupOffset != null ? groupOffset.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ComposeStackTraceFrame(groupKey=" + groupKey + ", sourceInfo=" + sourceInfo + ", groupOffset=" + groupOffset + ")";
    }
}
