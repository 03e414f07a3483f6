/*
 * Callback that receives the doctor profile entity when a user-info lookup finishes.
 */
package unnamed;

import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity;

/**
 * 用户信息查询结果。
 */
public interface UserInfoCallback {
    void onResult(DoctorInfomationEntity entity);
}
