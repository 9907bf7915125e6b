package app.remoteconfig;

import channels.BufferOverflow;

import coroutines.CoroutineContext;
import coroutines.EmptyContext;

import entries.HoursEntry;

import flows.ChannelFlowBlock;
import flows.ChannelFlowOperator;
import flows.ChannelRef;
import flows.CoroutineDispatcher;
import flows.Dispatchers;
import flows.Flow;
import flows.FlowExtensions;
import flows.ReadonlyStateFlow;

import jobs.AbstractCoroutine;
import jobs.CoroutineBuilders;
import jobs.CoroutineStart;
import jobs.EagerCoroutine;
import jobs.LazyCoroutine;

import navigation.NavDeepLinkHolder;

import scopes.CoroutineScope;

import tasks.ConfigHolder;

public final class FlowHolder {
    public final ConfigHolder scope;
    public final ReadonlyStateFlow stateFlow;

    public FlowHolder(CoroutineScope coroutineScope, ConfigHolder configHolder) {
        this.scope = configHolder;
        // The pipeline starts in the constructor on the given scope, not on first collection.
        ListenerRegistration listenerRegistration = new ListenerRegistration(this, coroutineScope, null);
        ChannelFlowBlock channelFlowBlock = new ChannelFlowBlock(listenerRegistration, EmptyContext.INSTANCE, -2, BufferOverflow.SUSPEND);
        CoroutineDispatcher coroutineDispatcher = Dispatchers.DEFAULT;
        HoursEntry entryUnpack = FlowExtensions.unpack(channelFlowBlock, 0);
        ChannelRef channelFlowCreateChannel = FlowExtensions.createChannel(0, entryUnpack.capacity, (BufferOverflow) entryUnpack.overflow);
        CoroutineDispatcher coroutineDispatcher2 = Dispatchers.UNCONFINED;
        NavDeepLinkHolder navDeepLinkHolder = FlowExtensions.handler;
        // Starts undispatched unless the default dispatcher equals the unconfined one.
        CoroutineStart coroutineStart = coroutineDispatcher.equals(coroutineDispatcher2) ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED;
        ChannelFlowOperator channelFlowOperator = new ChannelFlowOperator(coroutineDispatcher, (Flow) entryUnpack.upstream, channelFlowCreateChannel, navDeepLinkHolder, null);
        // Combines the caller's scope with the context unpacked from the block.
        CoroutineContext coroutineContextNewCoroutineContext = CoroutineBuilders.newCoroutineContext(coroutineScope, (CoroutineContext) entryUnpack.context);
        // coroutineStart is only DEFAULT or UNDISPATCHED, so the eager coroutine is always
        // created.
        AbstractCoroutine lazyCoroutine = coroutineStart == CoroutineStart.LAZY ? new LazyCoroutine(coroutineContextNewCoroutineContext, channelFlowOperator) : new EagerCoroutine(coroutineContextNewCoroutineContext, true);
        lazyCoroutine.start(coroutineStart, lazyCoroutine, channelFlowOperator);
        // Readers see the channel created above, which the started coroutine fills.
        this.stateFlow = new ReadonlyStateFlow(channelFlowCreateChannel);
    }
}
