/*
 * Shows the members of one class group as a paged vertical list. newInstance puts the class id
 * into the fragment arguments. onCreateView copies it into classId before the base class builds
 * its views. Each page request then asks the classgroup API for pageSize members of that class,
 * and the results are delivered on the main thread to the subscriber the base class supplies.
 */
package app.core;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.frame.api.TmodelPage;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.net.model.classgroup.Member;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ClassMemberListFragment extends SimplePagedListFragment<Member> {

    private String classId;
    private int pageSize = 20;

    public static ClassMemberListFragment newInstance(String classgroupId) {
        Bundle args = new Bundle();
        // The key must match the one read back in onCreateView.
        args.putString("classId", classgroupId);
        ClassMemberListFragment fragment = new ClassMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(this.activity);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        return recyclerView;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Set before delegating so classId is ready for any loadPage call. This needs the fragment
        // to be built through newInstance, since otherwise getArguments returns null.
        this.classId = bundle.getString("classId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * pageNum is passed straight through, and each page asks for a fixed 20 members.
     */
    @Override protected void loadPage(int pageNum, Subscriber<TmodelPage<Member>> subscriber) {
        (AppSession.getInstance().getApiClient().getService(
                ClassgroupApiService.class, true)).
                getClassgroupMembers(this.classId, pageNum, this.pageSize).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    protected BaseListAdapter<Member, ? extends RecyclerView.ViewHolder> createAdapter() {
        return new MemberAdapter(activity);
    }
}
