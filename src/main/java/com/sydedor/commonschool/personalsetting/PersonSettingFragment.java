/*
 * Shows and edits the current account's profile: avatar image, name as the collapsing toolbar
 * title, gender as the floating button icon, and address, phone and one school-class entry through
 * PersonalSettingAdapter. onCreateView wires the views and listeners, copies account fields from
 * DatabaseUtil into this fragment, draws them, then loads the class entry. The edit methods
 * updateProfile, updatePhone and uploadAvatar post to the SSO server only when the network is up.
 * Each hands the response to a handler object that receives this fragment. The host activity reads
 * the changed flag through isChanged when the user backs out.
 */
package com.sydedor.commonschool.personalsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.MyClass;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Md5Util;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.util.ViewHelper;
import com.sydedor.ilg.R;
import com.igexin.sdk.PushManager;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PersonSettingFragment extends CommonFragment{
    static final String TAG5 = PersonSettingFragment.class.getSimpleName();
    private View rootView;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private PersonalSettingAdapter adapter;
    /**
     * Holds at most one class, because loadClasses clears it before adding.
     */
    private List<MyClass> classes = new ArrayList<MyClass>();
    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    com.afollestad.materialdialogs.f editDialog;
    com.afollestad.materialdialogs.f nameDialog;
    /**
     * These fields are cached copies of the account, filled by loadAccount and drawn by
     * refreshViews. They are not re-read from the database on their own.
     */
    String avatarPath;
    String userName;
    String gender;
    String phoneNumber;
    private String address;


    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView. This lets initViews
     * hand it to the adapter and lets the network methods check connectivity with it.
     */
    Context context;
    private String ubNumber;
    private String score;
    /**
     * Starts false. The host activity reads it through isChanged and returns result code 3 when it
     * is true.
     */
    boolean changed = false;
    Handler handler = new SettingHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.fragment_person_setting, null);
            ViewHelper.resetView(rootView.findViewById(R.id.coordinator_layout));
            ViewHelper.resetView(rootView.findViewById(R.id.appbarlayout));
            ViewHelper.resetView(rootView.findViewById(R.id.collapsing_toolbar));
            ViewHelper.resetView(rootView.findViewById(R.id.perset_photo));
            // The order matters. initViews creates the adapter and views that refreshViews and
            // loadClasses use, and loadAccount must fill the cached fields before refreshViews
            // draws them.
            initViews(rootView);
            loadAccount();
            refreshViews();
            loadClasses();
            return rootView;
    }
    private void initViews(View rootView) {
        // Both extras come from the host activity's intent and go to the adapter as they are. They
        // may be null when the launcher did not set them.
        ubNumber = getActivity().getIntent().getStringExtra("UBNUMBER");
        score = getActivity().getIntent().getStringExtra("SCORE");
        collapsingToolbar = (CollapsingToolbarLayout) rootView. findViewById (R.id. collapsing_toolbar);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinator_layout);
        toolbar = (Toolbar) rootView. findViewById (R.id. toolbar_flexible_space_with_image);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.perset_recycler);
        avatarView = (ImageView) rootView.findViewById(R.id.perset_photo);
        nameButton = (Button) rootView.findViewById(R.id.perset_name_bg);
        genderButton = (FloatingActionButton) rootView.findViewById(R.id.perset_floating_button);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PersonalSettingAdapter(context,ubNumber,score);
        recyclerView.setAdapter(adapter);
        toolbar.setNavigationIcon(R.drawable.back);
        // A transparent status bar background lets the collapsing header show through behind the
        // status bar.
        int c= getResources().getColor(android.R.color.transparent);
        coordinatorLayout.setStatusBarBackgroundColor(c);
        // Must run after the adapter is created, since it registers the address and class click
        // listeners on the adapter.
        bindListeners();
    }

    public boolean isChanged(){
        return changed;
    }


    private void bindListeners() {
        avatarView.setOnClickListener(new AvatarClickListener(this));

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        adapter.setTopClickListener(new AddressClickListener(this));

        adapter.setBottomClickListener(new ClassClickListener(this));

        nameButton.setOnClickListener(new NameClickListener(this));

    }

    /**
     * Dereferences the current account directly, so DatabaseUtil.getCurrentAccount must return an
     * account.
     */
    private void loadAccount() {
        Account account = DatabaseUtil.getCurrentAccount();
        avatarPath = account.getLocal_avater();
        userName = account.getName();
        gender = account.getGender();
        phoneNumber = account.getPhone_number();
        address = account.getAddress();
    }

    /**
     * Re-reads the account. If either the school or the class name is null, the list and adapter
     * are left untouched.
     */
    private void loadClasses() {
        Account account = DatabaseUtil.getCurrentAccount();
        if (account.getSchool() != null && account.getClass_name() != null) {
            String schoolName = account.getSchool();
            String className = account.getClass_name();

            MyClass myClass = new MyClass();
            myClass.setSchool_name(schoolName);
            myClass.setClass_name(className);

            classes.clear();
            classes.add(myClass);
            adapter.setItems(classes);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The sign is an MD5 of the domain id string followed by the token and the new name, gender
     * and address. In Java string concatenation a null value adds the text "null". Name and gender
     * go into the request only when non-empty.
     */
    final void updateProfile(final String name, final String newGender, final String newAddress) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("domainId", 2703);
            final Account account = DatabaseUtil.getCurrentAccount();
            // signature over domain id, token and the changed values
            String sign = account.getToken() + name + newGender + newAddress + new String(new byte[]{});
            params.a("sign", Md5Util.md5("2703" + sign));
            if (isNotEmpty(name)) {
                params.a("name", name);
            }
            if (isNotEmpty(newGender)) {
                params.a("gender", newGender);
            }
            post(context, ApiConfig.ssoServerUrl, "", params, new ProfileUpdateHandler(this, newAddress, newGender, name, account));
        }else
            if(getActivity()!=null){
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
    }

    /**
     * newPhone and password must be non-null, because getBytes is called on both. Push is switched
     * on first, and clientId is sent only when the push service returns one.
     */
    final void updatePhone(final String newPhone, final String password) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("domainId", 2703);
            params.a("mobile",newPhone);
            byte[] rsaPwd=SensitiveOperation.a(password.getBytes());
            params.a("pwd",new String(rsaPwd));
            params.a("clientType",0);
            params.a("signType",0);
            params.a("thirdSSO",0);
            params.a("market","official");

            if(!PushManager.getInstance().isPushTurnedOn(context)){
                PushManager.getInstance().turnOnPush(context);
            }
            if(PushManager.getInstance().getClientid(context)!=null){
                params.a("clientId",PushManager.getInstance().getClientid(context));
            }

            // The SSO sign is built from the domain id, the phone, the password bytes produced
            // above and "0", in that order.
            byte[] ssoSign=SensitiveOperation.getSsoSign(String.valueOf(2703).getBytes(),newPhone.getBytes(), rsaPwd, String.valueOf(0).getBytes());
            params.a("sign", new String(ssoSign));
            // SensitiveOperation.b is applied to both arrays only after their String copies have
            // been placed in params.
            SensitiveOperation.b(rsaPwd);
            SensitiveOperation.b(ssoSign);
            post(context, ApiConfig.ssoServerUrl, "sso/oapi/login", params, new PhoneUpdateHandler(this, newPhone));
        }else
            if(getActivity()!=null){
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }

    }

    /**
     * Avatar, name and phone are drawn only when non-empty. The address falls back to the
     * set_address prompt. For gender, "1" or an empty value shows boy_select and any other value
     * shows girl_select. For example, gender "2" gives girl_select and null gives boy_select.
     */
    final void refreshViews() {
        if (isNotEmpty(avatarPath)) avatarView.setImageURI(Uri.fromFile(new File(avatarPath)));
        if (isNotEmpty(userName)) collapsingToolbar.setTitle(userName);
     if(isNotEmpty(address)){
         adapter.setTitle(address);
     }else{
         adapter.setTitle(getResources().getString(R.string.set_address));
     }
        if(isNotEmpty(phoneNumber)) adapter.setStudentNumber(phoneNumber);
        adapter.notifyDataSetChanged();
        if (!StringUtils.isEmpty((Object) gender)) {
            if (gender.equals("1")){

                genderButton.setImageResource(R.drawable.boy_select);
            }else
                genderButton.setImageResource(R.drawable.girl_select);
        }else {
            genderButton.setImageResource(R.drawable.boy_select);
        }
    }




   /**
    * Replaced on each showNameDialog call, so it refers to the edit text of the latest dialog.
    */
   MaterialEditText nameEdit;

   /**
    * Builds a fresh dialog view on each call and fills in the name. It checks the boy button for
    * gender "1" and the girl button otherwise. newGender must not be null, as equals is called on
    * it.
    */
   final void showNameDialog(String name, String newGender) {
        View changeView = LayoutInflater.from(context).inflate(R.layout.person_person_dialog, null);

        nameEdit = (MaterialEditText) changeView.findViewById(R.id.person_name_set);
        nameEdit.setText(name);
        nameEdit.addTextChangedListener(nameWatcher);

        RadioButton btnBoy = (RadioButton) changeView.findViewById(R.id.person_btn_boy);
        RadioButton btnGirl = (RadioButton) changeView.findViewById(R.id.person_btn_girl);

        if (newGender.equals("1")) {
            btnBoy.setChecked(true);
        } else {
            btnGirl.setChecked(true);
        }


        // NameDialogCallback receives this fragment and the girl radio button only.
        editDialog = new com.afollestad.materialdialogs.l(getActivity())
                .a(getString(R.string.base_message))
                .b(getResources().getColor(R.color.toolbar_backgroud))
                .a(changeView, true)
                .d(getResources().getColor(R.color.divier_question))
                .e(R.string.ensure)
                .f(R.string.cancel)
                .a(new NameDialogCallback(this,btnGirl))
                .e();
        editDialog.show();
    }

    /**
     * One watcher, created with the fragment, is added to every name edit text the dialogs create.
     */
    TextWatcher nameWatcher = new NameTextWatcher(this);
    /**
     * Null and zero-length strings count as empty, while a string of spaces counts as not empty.
     */
    final boolean isNotEmpty(String s) {
        return s != null && s.length() != 0;
    }

    /**
     * Posts the image at path with the token to "sso/oapi/user/thumb/update". The request is
     * signed with an MD5 of the domain id string, the token and "0".
     */
    public void uploadAvatar(String path) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params =new com.b.a.a.z();
            params.a("domainId", 2703);
            final Account account =DatabaseUtil.getCurrentAccount();
            params.a("ssotoken",account.getToken());
            params.a("signType","0");
            try {
                // A missing file is only logged, so the request is still posted without the thumb
                // part.
                params.a("thumb",new File(path));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


            String sign = account.getToken() + "0" + new String(new byte[]{});
            params.a("sign", Md5Util.md5("2703"+sign));
            post(context,ApiConfig.ssoServerUrl,"sso/oapi/user/thumb/update",params,new UpdateImageCallback(this, path, account));

        }else
            if(getActivity()!=null){
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
    }

    ImageView avatarView;
    private Button nameButton;
    private FloatingActionButton genderButton;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context =activity;
    }


    /**
     * Only RESULT_OK results are handled, and data is read without a null check. Request 1 uploads
     * the fixed photo.jpg in BitmapUtil.AVATAR_DIR when the state extra is true. Request 2 shows
     * the returned address as the adapter title.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    boolean state = data.getBooleanExtra("state", false);
                    if (true == state) {
                        String path = BitmapUtil.AVATAR_DIR + "/photo.jpg";
                        uploadAvatar(path);
                    }
                    break;
                case 2:
                    String store_address = data.getStringExtra("address");
                    adapter.setTitle(store_address);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
