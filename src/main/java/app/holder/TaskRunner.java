/*
 * Packs many small deferred jobs into one Runnable. Each instance carries an integer id plus a
 * target and an argument, and run() switches on the id to cast both objects to the types that
 * branch expects and perform one action. Most branches are short hand-offs, such as completing a
 * task source, notifying a callback, closing sessions or releasing camera resources. The longest
 * branches are id 5 and the default. Id 5 processes one RTSP message already split into lines:
 * either a server response matched to a pending request by CSeq, or a server request answered with
 * 405. The default, for ids outside 0 to 28, classifies the active network for a monitor.
 */
package app.holder;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import activity.BackDispatcher;
import activity.ComponentHost;
import activity.LifecycleBinding;
import apps.AppInstance;
import audio.AudioState;
import bridge.ReplyTask;
import capture.CameraHandle;
import capture.HandleRegistry;
import capture.ManagedSurface;
import capture.ObservableSource;
import capture.ObserverRegistry;
import capture.StateObserver;
import checks.Conditions;
import collect.FixedList;
import collect.FixedMap;
import collect.HeaderMultimap;
import collect.ListBuilder;
import collect.RegularList;
import events.EventDispatcher;
import events.EventListener;
import factory.CameraFactory;
import fonts.FontCallback;
import functions.LatchedTask;
import functions.StateTransform;
import futures.Completer;
import inject.ValueProvider;
import linked.LinkedTable;
import linked.TableEntry;
import media.AudioCallback;
import media.LooperHandler;
import media.MediaUtil;
import media.NetworkMonitor;
import media.StateHolder;
import media.StateUpdate;
import media.TelephonyHelper;
import media.ValueConsumer;
import mediation.MediatorData;
import mediation.SourceObserver;
import messaging.IntentHandler;
import messaging.TokenTask;
import observers.ObserverWrapper;
import parsing.MalformedException;
import playback.PlaybackController;
import providers.OnceProvider;
import providers.SetProvider;
import receivers.ConnectivityReceiver;
import rtsp.Credentials;
import rtsp.Headers;
import rtsp.KeepAlive;
import rtsp.MessageSender;
import rtsp.MessageUtil;
import rtsp.PendingRequest;
import rtsp.ResponseHandler;
import rtsp.SdpParser;
import rtsp.SessionClient;
import rtsp.SessionException;
import rtsp.SessionHeader;
import rtsp.SessionListener;
import rtsp.Timing;
import rtsp.TrackTimingParser;
import rtsp.TransportException;
import sources.SourceEvent;
import support.Guard;
import text.LineBuilder;
import tracking.CameraTracker;

/**
 * The id picks the action in run() and the two slots are untyped, so a target or argument of the
 * wrong type for its id fails with ClassCastException only when run() casts it.
 */
public final class TaskRunner implements Runnable
{
	/**
	 * Selects the branch of run(); any value without its own case falls to the network
	 * classification in the default branch.
	 */
	public final int id;


	/**
	 * Second input of the action, for example the latch counted down in case 19 or the Context of
	 * the connectivity cases; case 2 accepts null here, while case 18 rejects a null source.
	 */
	public final Object argument;
	public final Object target;



	public TaskRunner(final int id, final Object target, final Object argument) 
	{
		this.id = id;

		this.target = target;
		this.argument = argument;
	}

	/**
	 * Blocks on the surface's termination future. On normal completion it decrements the shared
	 * use counter and logs the counts; on any exception it logs the stack trace passed as argument
	 * and rethrows as IllegalArgumentException, which leaves run() on the executing thread.
	 */
	private final void reportSurfaceTermination()
	{
		final ManagedSurface surface = (ManagedSurface) this.target;
		final String stackTrace = (String) this.argument;
		try {
			surface.terminationFuture.get();
			surface.printCounts(ManagedSurface.USED_COUNT.decrementAndGet(), ManagedSurface.TOTAL_COUNT.get(), "Surface terminated");
		} catch (final Exception ex) {
			CameraLog.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
			// Reads closed and useCount under the surface lock, so the message shows a pair taken
			// at one moment.
			synchronized (surface.lock) {
				throw new IllegalArgumentException(
						String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
								surface, surface.closed, surface.useCount), ex);
			}
		}

	}


	/**
	 * Adds the listener first, then calls dispatch() right away when state is zero or more; with a
	 * negative state the listener only waits in the list.
	 */
	private final void registerListener()
	{
		final EventDispatcher dispatcher = (EventDispatcher) this.target;
		final EventListener listener = (EventListener) this.argument;
		dispatcher.listeners.add(listener);
		if(dispatcher.state>=0) dispatcher.dispatch();
	}


	/**
	 * Always completes the source: success and IllegalStateException both give a null result, and
	 * any other Exception fails the task, so a caller waiting on it is not left hanging on those
	 * paths.
	 */
	private final void deleteAndComplete() {
		final String name = (String) this.target;
		final TaskCompletionSource source = (TaskCompletionSource) this.argument;
		try {
			AppInstance.getInstance(name).delete();
			source.setResult(null);
		} catch (final IllegalStateException ex) {
			source.setResult(null);
		} catch (final Exception exception) {
			source.setException(exception);
		}
	}


	/**
	 * Caches the system AudioManager in the shared AudioState field before calling onReady(), so
	 * the callback can already use it.
	 */
	private final void initAudioManager() {
		final Context context = (Context) this.target;
		final AudioCallback callback = (AudioCallback) this.argument;
		AudioState.manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		callback.onReady();
	}



	private final void notifyAuthResult()
	{
		final io.flutter.plugins.localauth.b_2 authRequest = (io.flutter.plugins.localauth.b_2) this.target;
		((AuthResultSink) this.argument).deliver(authRequest.d0);
	}


	/**
	 * Installs the value as delegate only while delegate is still the UNSET marker; any later call
	 * goes to the error path instead. Taking the pending guard and setting the delegate share one
	 * synchronized block, so no other thread sees one change without the other.
	 */
	private final void provideOnce() 
	{
		final OnceProvider provider = (OnceProvider) this.target;

		final ValueProvider value = (ValueProvider) this.argument;

		if (provider.delegate == OnceProvider.UNSET) {
			Guard pending;

			synchronized (provider) {
				pending = provider.pending;
				provider.pending = null;
				provider.delegate = value;
			}

			// Dereferences the taken guard, so a null pending throws NullPointerException here.
			pending.getClass();
		} else {
			com.it_nomads.fluttersecurestorage.ciphers.d_2.k("provide() can be called only once.");
		}

	}

	/**
	 * Under the provider lock, a null values set means the provider is still collecting, so the
	 * value provider itself is queued in pending; once values exists, the value is fetched with
	 * get() and added directly.
	 */
	private final void addPendingItem() 
	{
		final SetProvider provider = (SetProvider) this.target;
		final ValueProvider value = (ValueProvider) this.argument;
		synchronized (provider) 
		{
			if (provider.values == null) {
				provider.pending.add(value);
			} else {
				provider.values.add(value.get());
			}
		}
	}


	/**
	 * Replaces holder.state with the transformed value at once on the calling thread, then posts a
	 * StateUpdate carrying that new state to the holder's looper.
	 */
	private final void applyTransform()
	{
		StateHolder holder = (StateHolder) this.target;

		StateTransform transform = (StateTransform) this.argument;
		
		Object state = transform.apply(holder.state);

		holder.state = state;

		StateUpdate update = new StateUpdate(holder, state, 1);

		LooperHandler looperHandler = holder.handler;

		// If the looper thread has died no update is posted, although the new state stays stored
		// in the holder.
		if (looperHandler.handler.getLooper().getThread().isAlive()) 
		{
			looperHandler.post(update);
		}


	}


	/**
	 * Registers a new ConnectivityReceiver for the connectivity broadcast action with the given
	 * Context; the monitor is passed to the receiver so broadcasts reach it.
	 */
	private final void registerConnectivityReceiver() {

		final NetworkMonitor monitor = (NetworkMonitor) this.target;
		final Context context = (Context) this.argument;
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(new ConnectivityReceiver(monitor, 1), intentFilter);
		
	}



	@Override
	public void run()
	{
		// Every case ends in break, so one action runs per call; inside case 5, return and the
		// early break leave run() or the switch directly.
		switch (this.id) {

			case 28:registerConnectivityReceiver();break;
			case 27:applyTransform();break;
			case 26:addPendingItem();break;
			case 25:provideOnce();break;

			case 24:
				notifyAuthResult();
			break;

			case 23:
			{
				final Intent intent = (Intent) this.target;
				final CountDownLatch latch = (CountDownLatch) this.argument;
				FlutterFirebaseMessagingBackgroundService.f0.a(intent, latch);
			}
			break;

			case 22:
				initAudioManager();
			break;

			case 21:
				deleteAndComplete();
			break;
		
			case 20:
				registerListener();
			break;
		
			case 19:
			{
				final LatchedTask task = (LatchedTask) this.target;
				final CountDownLatch latch = (CountDownLatch) this.argument;

				// countDown sits in finally so a thread waiting on the latch is released even when
				// the task throws; the exception still propagates out of run().
				try {
					task.run();
				} finally {
					latch.countDown();
				}
			}
			break;
			
			case 18:
			{
				// Adds sourceData to the mediator's linked table of sources, keyed by the source
				// object itself.
				final MediatorData mediator = (MediatorData) this.target;
				final androidx.lifecycle.c0_2 sourceData = (androidx.lifecycle.c0_2) this.argument;
				final SourceObserver sourceObserver = new SourceObserver(mediator, 0);
				final ObserverWrapper wrapper = new ObserverWrapper(sourceObserver, 2);
				if (sourceData != null) {
					final androidx.lifecycle.d0_2 newSource = new androidx.lifecycle.d0_2(sourceData, wrapper);
					final LinkedTable table = mediator.sources;
					Object existing;
					// An existing entry is kept unchanged; otherwise a new entry is appended at
					// the tail, so the table keeps insertion order and size counts every entry.
					final TableEntry entry = table.find(sourceData);
					if (entry != null) {
						existing = entry.value;
					} else 
					{
						existing = null;
						final TableEntry added = new TableEntry(sourceData, newSource);
						++table.size;
						final TableEntry last = table.end;
						if (last == null) {
							table.start = added;
							table.end = added;
						} else {
							last.next = added;
							added.previous = last;
							table.end = added;
						}
					}
					final androidx.lifecycle.d0_2 previous = (androidx.lifecycle.d0_2) existing;
					// A source already present with another observer wrapper is rejected; a newly
					// added source is hooked up at once only while activeCount is above zero.
					if (previous != null && previous.b != wrapper) {
						Guard.illegalArgument("This source was already added with the different observer");
					} else if (previous == null && mediator.activeCount > 0) {
						sourceData.f(newSource);
					}
				} else {
					Guard.nullArgument("source cannot be null");
				}
			}
			break;

			case 17:

				reportSurfaceTermination();

			break;
		
			case 16:
			{
				// Removes the finished handle under the registry lock; when the last one goes, the
				// release completer is completed with null and both completer and future fields
				// are cleared.
				final HandleRegistry handles = (HandleRegistry) this.target;
				final CameraHandle handle = (CameraHandle) this.argument;
				synchronized (handles.lock) {
					handles.activeHandles.remove(handle);
					if (handles.activeHandles.isEmpty()) {
						// Throws NullPointerException if no completer is set when the set empties.
						handles.releaseCompleter.getClass();
						handles.releaseCompleter.set(null);
						handles.releaseCompleter = null;
						handles.releaseFuture = null;
					}
				}
			}
			break;

			case 15:
			{
				final ObservableSource observableSource = (ObservableSource) this.target;
				final StateObserver stateObserver = (StateObserver) this.argument;
				observableSource.getObservable().removeObserver(stateObserver);
			}
			break;


			case 14:
			{
				final CameraHandle handle = (CameraHandle) this.target;
				final androidx.lifecycle.f0_2 observer = (androidx.lifecycle.f0_2) this.argument;
				handle.getInfo().getStateData().j(observer);
			}
			break;


			case 13:
			{
				// Passes false as wantsReschedule, telling the JobScheduler the job is done and
				// needs no retry.
				final JobService jobService = (JobInfoSchedulerService) this.target;
				final JobParameters jobParameters = (JobParameters) this.argument;

				jobService.jobFinished(jobParameters, false);
			}
			break;


			case 12:
				((PlaybackController) this.target).onEvent((SourceEvent) this.argument);
			break;

			case 11:
				((ValueConsumer) this.target).accept(this.argument);
			break;
			
			case 10:
			{
				final ComponentHost host = (androidx.fragment.app.p0_2) this.target;
				final BackDispatcher backDispatcher = (BackDispatcher) this.argument;
				host.getLifecycle().a(new LifecycleBinding(0, backDispatcher, host));
			}
			break;

			case 9:
			{
				final ReplyTask replyTask = (ReplyTask) this.target;
				final Object value = this.argument;
				replyTask.result.success(value);
			}
			break;

			case 8:
				((FontCallback) this.target).onFontLoaded((Typeface) this.argument);break;
			case 7:
			{
				// Computes the token on this thread; either the result or any Exception is
				// recorded in the source, so the waiting task completes both ways.
				final TokenTask tokenTask = (TokenTask) this.target;
				final TaskCompletionSource source = (TaskCompletionSource) this.argument;
				try {
					source.setResult(tokenTask.compute());
				} catch (final Exception exception) {
					source.setException(exception);
				}
			}
			break;
		
			case 6:
				((IntentHandler) this.target).handle((Intent) this.argument);break;
			
			case 5:
			{
				// Handles one received RTSP message whose lines are the list entries; the first
				// entry decides between a response and a server request.
				final ResponseHandler handler = (ResponseHandler) this.target;
				final FixedList list = (FixedList) this.argument;
				final SessionClient client = handler.client;

				// Dereferences client so a handler without one fails with NullPointerException
				// before any parsing.
				client.getClass();

				final MessageSender sender = client.sender;
				final SparseArray pendingRequests = client.pendingRequests;
				final Pattern statusPattern = MessageUtil.STATUS_PATTERN;
				if (statusPattern.matcher((CharSequence) list.get(0)).matches()) {
					// a response from the server
					final Matcher matcher = statusPattern.matcher((CharSequence) list.get(0));
					// Matches again on a fresh matcher because group() needs a matcher on which
					// matches() has succeeded.
					Conditions.checkArgument(matcher.matches());
					final String statusText = matcher.group(1);
					statusText.getClass();
					final int statusCode = Integer.parseInt(statusText);

					// The first empty entry separates headers from body. For entries [status,
					// CSeq: 3, Session: x, "", body] it is index 3: headers are entries 1 and 2
					// and the body is joined from index 4. A missing blank gives -1 and fails
					// checkArgument.
					final int index = list.indexOf("");
					Conditions.checkArgument(index > 0);
					final List subList = list.subList(1, index);
					final LineBuilder headerBuilder = new LineBuilder(3);
					
					headerBuilder.addAll(subList);
					final Headers headers = new Headers(headerBuilder);
					
					final String separator = MessageUtil.SEPARATOR;
					final LineBuilder joiner = new LineBuilder(separator);
					final String body = joiner.join(list.subList(index + 1, list.size()));

					// CSeq is mandatory; a missing one throws NullPointerException at getClass and
					// a non-numeric one NumberFormatException, both before the try below.
					final String cseq = headers.get("CSeq");
					cseq.getClass();
					final int sequence = Integer.parseInt(cseq);

					final SessionListener listener = client.listener;
					final PendingRequest request = (PendingRequest) pendingRequests.get(sequence);

					// A response whose CSeq has no pending request is ignored by leaving the
					// switch; a matched request is removed first, so a repeated response is
					// ignored too.
					if (request == null) {
						break;
					}
					pendingRequests.remove(sequence);
					final int method = request.method;
					try {
						// Non-200 codes are sorted here: 301 and 302 redirect, 401 may retry with
						// credentials, and 461 and every other code become session errors.
						if (statusCode != 200) {
							if (statusCode != 401) {
								if (statusCode != 461) {
									if (statusCode != 301 && statusCode != 302) {
										final String message = MessageUtil.methodName(method) + " " + statusCode;
										SessionClient.dispatchError(client, new SessionException(message));
										return;
									}
									// A redirect resets the state to 0 unless it is -1. It then
									// re-sends request kind 2 to the new location, with the
									// credentials embedded in that URI, or none.
									if (client.state != -1) {
										client.state = 0;
									}
									final String location = headers.get("Location");
									if (location == null) {
										listener.onSessionError("Redirection without new location.", null);
										return;
									}
									final Credentials credentials = MessageUtil.parseCredentials(client.uri = Uri.parse(location));
									client.credentials = credentials;
									final Uri uri = client.uri;
									final String sessionId = client.sessionId;
									sender.getClass();
									sender.send(sender.buildRequest(2, sessionId,
											FixedMap.fromArray(1, new Object[]{"Accept", "application/sdp"}, null), uri));
									return;
								}
								// Reached only for 461: request kind 10 whose Transport header
								// lacks TCP yields a TransportException, any other kind a plain
								// SessionException.
								final String message = MessageUtil.methodName(method) + " " + statusCode;
								final String transport = request.headers.get("Transport");
								transport.getClass();
								SessionClient.dispatchError(client,
										method == 10 && !transport.contains("TCP") ? new TransportException(message) : new SessionException(message));
								return;
							}
							// Credentials are tried once: after the retry sets authRequested, a
							// second 401 falls through to the error below instead of looping.
							if (client.credentials != null && !client.authRequested) {
								final FixedList authHeaders = headers.values.get(Headers.normalize("WWW-Authenticate"));
								if (authHeaders.isEmpty()) {
									throw MalformedException.create("Missing WWW-Authenticate header in a 401 response.", null);
								}
								// Parses each challenge in order and stops at the first with
								// scheme 2; if none has it, authInfo holds the last one parsed.
								int i = 0;
								while (i < authHeaders.size()) {
									client.authInfo = MessageUtil.parseAuthInfo((String) authHeaders.get(i));
									if (client.authInfo.scheme == 2) {
										break;
									}
									++i;
								}
								sender.retryLast();
								client.authRequested = true;
								return;
							}
							final String message = MessageUtil.methodName(method) + " " + statusCode;
							SessionClient.dispatchError(client, new SessionException(message));
							return;
						}
						// A 200 is acted on by request kind; kinds listed with a bare return need
						// nothing further.
						switch (method) {
							case 1:
							case 3:
							case 7:
							case 8:
							case 9:
							case 11:
							case 12:
								return;
							case 2:
								// Parses the body as SDP and passes it on together with the
								// headers.
								handler.onDescribe(new ResponseHandler(1, headers, SdpParser.parse(body)));
								return;
							case 4:
							{
								// Public lists the methods the server supports. Nothing is sent
								// when a keep-alive already exists. Otherwise an empty list counts
								// as support, and a non-empty one must contain kind 2, the
								// DESCRIBE request, before that request is sent with Accept
								// application/sdp.
								final FixedList publicMethods = FixedList.copyOf(MessageUtil.parsePublicMethods(headers.get("Public")));
								if (client.keepAlive != null) {
									return;
								}
								if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
									listener.onSessionError("DESCRIBE not supported.", null);
									return;
								}
								final Uri uri = client.uri;
								final String sessionId = client.sessionId;
								sender.getClass();
								sender.send(sender.buildRequest(2, sessionId,
										FixedMap.fromArray(1, new Object[]{"Accept", "application/sdp"}, null), uri));
								return;
							}
							case 5:
								handler.onPause();
								return;
							case 6:
							{
								// A missing Range gives Timing.DEFAULT, and a malformed RTP-Info
								// gives no per-track timings instead of failing the whole
								// response.
								final String range = headers.get("Range");
								final Timing timing = range == null ? Timing.DEFAULT : Timing.parse(range);
								RegularList trackTimings;
								try {
									final String rtpInfo = headers.get("RTP-Info");
									if (rtpInfo == null) {
										trackTimings = RegularList.EMPTY;
									} else {
										trackTimings = TrackTimingParser.parse(client.uri, rtpInfo);
									}
								} catch (final MalformedException ex) {
									trackTimings = RegularList.EMPTY;
								}
								final FixedList timings = FixedList.copyOf(trackTimings);

								final int state = client.state;
								// Only states 1 and 2 may receive this response; either way the
								// client moves to 2.
								Conditions.checkState(state == 1 || state == 2);
								client.state = 2;

								if (client.keepAlive == null) {
									// The keep-alive is created once and first fires after half
									// the session timeout, for example 30000 ms for a 60000 ms
									// timeout, so it runs before the session can expire.
									final long delay = client.timeoutMs / 2L;
									final KeepAlive keepAlive = new KeepAlive(client, delay);
									client.keepAlive = keepAlive;
									if (!keepAlive.running) {
										keepAlive.running = true;
										keepAlive.handler.postDelayed(keepAlive, delay);
									}
								}
								// Clears any pending seek position.
								client.pendingSeekUs = SessionClient.UNSET;
								// The start time is converted from milliseconds to microseconds
								// before reaching the playback listener.
								client.playbackListener.onPlaybackStarted(MediaUtil.msToUs(timing.startMs), timings);
								return;
							}
							case 10:
							{
								// Both headers are required. The session id and timeout from the
								// Session header are stored before continueSetup(), so the next
								// step already sees them.
								final String session = headers.get("Session");
								final String transport = headers.get("Transport");
								if (session == null || transport == null) {
									throw MalformedException.create("Missing mandatory session or transport header", null);
								}
								final SessionHeader sessionHeader = MessageUtil.parseSessionHeader(session);
								Conditions.checkState(client.state != -1);
								client.state = 1;
								client.sessionId = sessionHeader.id;
								client.timeoutMs = sessionHeader.timeoutMs;
								client.continueSetup();
								return;
							}
							default:
								// An unknown request kind throws IllegalStateException, which the
								// catch below does not handle.
								throw new IllegalStateException();
						}
					} catch (final MalformedException | IllegalArgumentException ex) {
						SessionClient.dispatchError(client, new SessionException(ex));
					}

				} else 
				{
					// a request from the server: answered with 405 Method Not Allowed
					final Matcher requestMatcher = MessageUtil.REQUEST_PATTERN.matcher((CharSequence) list.get(0));
					Conditions.checkArgument(requestMatcher.matches());

					// The method and URI are parsed only for their checks; the values are not
					// kept, and the body below is joined and dropped.
					final String methodText = requestMatcher.group(1);
					methodText.getClass();
					MessageUtil.parseMethod(methodText);

					final String uriText = requestMatcher.group(2);
					uriText.getClass();
					Uri.parse(uriText);

					final int index = list.indexOf("");
					Conditions.checkArgument(index > 0);
					final List subList = list.subList(1, index);
					final LineBuilder headerBuilder = new LineBuilder(3);

					headerBuilder.addAll(subList);
					final Headers requestHeaders = new Headers(headerBuilder);

					final String separator = MessageUtil.SEPARATOR;
					new LineBuilder(separator).join(list.subList(index + 1, list.size()));

					final String cseq = requestHeaders.get("CSeq");
					cseq.getClass();

					final int sequence = Integer.parseInt(cseq);

					// The reply reuses the client's user agent and session id and echoes the
					// request's CSeq.
					final SessionClient owner = (SessionClient) sender.target;
					final String userAgent = owner.userAgent;
					final String sessionId = owner.sessionId;
					final LineBuilder responseBuilder = new LineBuilder(userAgent, sessionId, sequence);
					final Headers responseHeaders = new Headers(responseBuilder);

					// Status is fixed at 405 with an empty body, so the switch below takes the
					// Method Not Allowed reason.
					final MessageSender response = new MessageSender();
					response.number = 405;
					response.headers = responseHeaders;
					response.target = "";

					final Headers messageHeaders = response.headers;
					final int status = response.number;
					// A response must carry CSeq.
					Conditions.checkArgument(messageHeaders.get("CSeq") != null);
					final ListBuilder lines = new ListBuilder(4);
					RegularList message;
					format: {
						String reason;
						switch (status) {
							case 200: reason = "OK"; break;
							case 461: reason = "Unsupported Transport"; break;
							case 500: reason = "Internal Server Error"; break;
							case 505: reason = "RTSP Version Not Supported"; break;
							case 301: reason = "Move Permanently"; break;
							case 302: reason = "Move Temporarily"; break;
							case 400: reason = "Bad Request"; break;
							case 401: reason = "Unauthorized"; break;
							case 404: reason = "Not Found"; break;
							case 405: reason = "Method Not Allowed"; break;
							case 454: reason = "Session Not Found"; break;
							case 455: reason = "Method Not Valid In This State"; break;
							case 456: reason = "Header Field Not Valid"; break;
							case 457: reason = "Invalid Range"; break;
							default:
								Guard.fail();
								message = null;
								break format;
						}
						// Each header value gets its own name: value line, formatted with
						// Locale.US so output does not depend on the device locale; a blank line
						// then separates the body.
						lines.add("RTSP/1.0 " + status + " " + reason);
						final HeaderMultimap values = messageHeaders.values;
						final Iterator iterator = values.map.keySet().cursor();
						while (iterator.hasNext()) {
							final String name = (String) iterator.next();
							final FixedList headerValues = values.get(name);
							for (int i = 0; i < headerValues.size(); i++) {
								lines.add(String.format(Locale.US, "%s: %s", name, headerValues.get(i)));
							}
						}
						lines.add("");
						lines.add((String) response.target);
						message = lines.build();
					}
					// The finished lines go out on the owning client's channel.
					owner.channel.write(message);

					// Raises sender.number to at least one past the server's CSeq and never lowers
					// it: 4 with server CSeq 7 becomes 8, while 9 stays 9.
					final int last = sender.number;
					sender.number = Math.max(last, sequence + 1);
				}
			}
			break;

			case 4: 
				((SessionTracker) this.target).handleClosed((SyncSession) this.argument);
			break;
			case 3: 
			{
				final SessionObserver observer = (SessionObserver) this.target;
				((ObserverRegistry) this.argument).dispatch(observer);
			}
			break;
			case 2: 
			{
				final CaptureSession session = (CaptureSession) this.target;
				final CaptureSession otherSession = (CaptureSession) this.argument;

				session.close();
				if (otherSession != null) {
					otherSession.close();
				}
			}
			break;
			case 1: 
			{
				// Shuts the camera runtime down in order: tracker state is cleared under its lock,
				// the camera manager released, the executor and scheduler thread stopped, and only
				// then the completer set, so a waiter sees the release finished.
				final CameraRuntime runtime = (CameraRuntime) this.target;
				final Completer completer = (Completer) this.argument;
				final CameraFactory cameraFactory = runtime.cameraFactory;
				final CameraTracker tracker = cameraFactory.tracker;
				synchronized (tracker.lock) {
					tracker.cameras.clear();
					tracker.openCameras.clear();
					tracker.pendingCameras.clear();
					tracker.callbacks.clear();
					tracker.openCount = 0;
				}
				cameraFactory.manager.release();
				if (runtime.schedulerThread != null) {
					final Executor executor = runtime.cameraExecutor;
					// Only a CameraExecutor is shut down here, under its lock and skipped if
					// already shut down; other executors are left as they are.
					if (executor instanceof CameraExecutor) {
						final CameraExecutor cameraExecutor = (CameraExecutor) executor;
						final Object lock = cameraExecutor.lock;
						synchronized (lock) {
							if (!cameraExecutor.delegate.isShutdown()) {
								cameraExecutor.delegate.shutdown();
							}
						}
					}
					runtime.schedulerThread.quit();
				}
				completer.set(null);
			}
			break;
		
			case 0:
			{
				final CameraObserver observer = (CameraObserver) this.target;
				((ObserverRegistry) this.argument).dispatch(observer);
			}
			break;

			default:
			{
				final ConnectivityReceiver receiver = (ConnectivityReceiver) this.target;
				final Context context = (Context) this.argument;
				final NetworkMonitor monitor = receiver.monitor;
				// Classifies the current network into the monitor's integer type codes.
				final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				// network type constants used by the monitor; 4 is the cellular default
				int networkType = 4;
				// Resolves a network type for the monitor. A missing ConnectivityManager, a
				// SecurityException, or an NR subtype below API 29 all leave the block through
				// fallback, which sets 0. No active network, or one that is not connected, gives
				// 1.
				resolved: {
					fallback: {
						if (connectivityManager != null) {
							NetworkInfo activeNetworkInfo;
							try {
								activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
							} catch (final SecurityException ex) {
								break fallback;
							}
							if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
								networkType = 1;
								break resolved;
							}
							final int type = activeNetworkInfo.getType();
							// Mobile types go on to the subtype switch. Wi-Fi gives 2, WiMAX gives
							// 5, Ethernet gives 7, and any other type gives 8.
							if (type != ConnectivityManager.TYPE_MOBILE) {
								if (type == ConnectivityManager.TYPE_WIFI) {
									networkType = 2;
									break resolved;
								}
								if (type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
									if (type != ConnectivityManager.TYPE_WIMAX) {
										if (type != ConnectivityManager.TYPE_ETHERNET) {
											networkType = 8;
											break resolved;
										}
										networkType = 7;
										break resolved;
									}
									networkType = 5;
									break resolved;
								}
							}
							// Subtypes listed without an assignment keep the initial 4. GPRS and
							// EDGE give 3, LTE gives 5 and IWLAN gives 2. Any subtype not listed
							// gives 6.
							switch (activeNetworkInfo.getSubtype()) {
								case TelephonyManager.NETWORK_TYPE_GPRS:
								case TelephonyManager.NETWORK_TYPE_EDGE:
									networkType = 3;
									break resolved;
								case TelephonyManager.NETWORK_TYPE_UMTS:
								case TelephonyManager.NETWORK_TYPE_CDMA:
								case TelephonyManager.NETWORK_TYPE_EVDO_0:
								case TelephonyManager.NETWORK_TYPE_EVDO_A:
								case TelephonyManager.NETWORK_TYPE_1xRTT:
								case TelephonyManager.NETWORK_TYPE_HSDPA:
								case TelephonyManager.NETWORK_TYPE_HSUPA:
								case TelephonyManager.NETWORK_TYPE_HSPA:
								case TelephonyManager.NETWORK_TYPE_IDEN:
								case TelephonyManager.NETWORK_TYPE_EVDO_B:
								case TelephonyManager.NETWORK_TYPE_EHRPD:
								case TelephonyManager.NETWORK_TYPE_HSPAP:
								case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
									break resolved;
								case TelephonyManager.NETWORK_TYPE_LTE:
									networkType = 5;
									break resolved;
								case TelephonyManager.NETWORK_TYPE_IWLAN:
									networkType = 2;
									break resolved;
								case TelephonyManager.NETWORK_TYPE_NR:
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
										networkType = 9;
										break resolved;
									}
									break;
								default:
									networkType = 6;
									break resolved;
							}
						}
					}
					networkType = 0;
				}
				// On API 31 and above a code of 5, which comes from WiMAX or LTE, is handed to
				// TelephonyHelper with the monitor instead of being set directly; all other cases
				// update the monitor now.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
					TelephonyHelper.register(context, monitor);
				} else {
					monitor.updateNetworkType(networkType);
				}
			}
			break;
		}

		return;
	}


}
