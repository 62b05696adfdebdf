// Stand-ins for the pages of modules this code does not hold (PermissionCenter, setting): one plain
// activity a route that the settings rows name, each showing its page's name.
package com.example.stubs

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route

open class StubPage : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = javaClass.simpleName })
    }
}

@Route(path = "/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY")
class PrivacySettingActivity : StubPage()

@Route(path = "/setting/route/FEEDBACK_PAGE")
class FeedbackPage : StubPage()

@Route(path = "/setting/route/ABOUT_US_PAGE")
class AboutUsPage : StubPage()

@Route(path = "/PermissionCenter/route/PERSONAL_AD_MANAGER_ACTIVITY")
class PersonalAdManagerActivity : StubPage()
